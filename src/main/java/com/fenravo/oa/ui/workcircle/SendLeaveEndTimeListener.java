/*
 * Opens the activity's shared time picker popup for the leave end time. timeText is pointed at
 * endTimeView first, so it refers to the end field while the popup is open. The popup title is set
 * to the end-time string, the keyboard is hidden, and the popup is shown at the bottom of
 * contentView.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenravo.oa.R;

class SendLeaveEndTimeListener implements View.OnClickListener
{
    final SendLeaveActivity activity;


    SendLeaveEndTimeListener(SendLeaveActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onClick(View v)
    {
        activity.timeText = activity.endTimeView;
        View contentView1 = activity.timePicker.getContentView();
        TextView title =
                (TextView) contentView1.findViewById(R.id.tv_title);
        title.setText(activity.getString(R.string.p_etime));
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open, so it does not cover the
        // popup.
        imm.hideSoftInputFromWindow(
                v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // The start-time listener shows the same timePicker; only timeText and the title tell the
        // two uses apart.
        activity.timePicker.showAtLocation(activity.contentView, Gravity.BOTTOM, 0,
                -activity.timePicker.getHeight());
    }
}
