/*
 * Closes the meeting activity whenever the dialog it is attached to is dismissed, whether by a
 * button, the back key or code.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;

class MeetingDismissListener implements DialogInterface.OnDismissListener {
    final MeetingActivity activity;

    MeetingDismissListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
