/*
 * Dialog click listener with an empty onClick, so a button using it does no extra work; it only
 * keeps the MeetingActivity it is given.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;

class MeetingNoOpDialogListener implements DialogInterface.OnClickListener {
    final MeetingActivity activity;

    MeetingNoOpDialogListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
