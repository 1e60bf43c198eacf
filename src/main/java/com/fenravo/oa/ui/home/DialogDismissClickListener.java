/*
 * Dialog button listener whose click does nothing; it only keeps the MeetingClickListener it was
 * given.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final MeetingClickListener parent;

    DialogDismissClickListener(MeetingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
