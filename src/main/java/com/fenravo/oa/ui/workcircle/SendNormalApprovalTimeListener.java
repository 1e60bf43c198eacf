/*
 * Opens the common selection screen to pick an application time. It passes a fixed title, the
 * currently selected date and the time options from initTimeData. The choice comes back to the
 * activity under request code 2004, which the activity's result handling must match.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDCommSelectedActivity;

class SendNormalApprovalTimeListener implements View.OnClickListener
{
    final SendNormalApprovalActivity activity;


    SendNormalApprovalTimeListener(SendNormalApprovalActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SDCommSelectedActivity.class);
        intent.putExtra("title", "申请时间");
        intent.putExtra("selected_date", activity.selectedDate);
        intent.putStringArrayListExtra("init_data", activity.initTimeData);
        activity.startActivityForResult(intent, 2004);
    }
}
