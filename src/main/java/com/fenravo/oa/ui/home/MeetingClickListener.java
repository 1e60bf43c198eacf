/*
 * Asks for confirmation over the meeting screen: OK goes to GroupFinishClickListener and Cancel to
 * DialogDismissClickListener, and each is given this listener.
 */
package com.fenravo.oa.ui.home;

import android.app.AlertDialog;
import android.view.View;

import com.fenravo.oa.R;

/**
 * "Finish meeting" on MeetingActivity: asks first, then GroupFinishClickListener ends it for all.
 */
class MeetingClickListener implements View.OnClickListener {
    /**
     * Set right after construction; onClick uses it as the dialog's context.
     */
    MeetingActivity activity;

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.home_meeting_finish_confirm)
                .setPositiveButton(R.string.home_ok, new GroupFinishClickListener(this))
                .setNegativeButton(R.string.home_cancel, new DialogDismissClickListener(this))
                .show();
    }
}
