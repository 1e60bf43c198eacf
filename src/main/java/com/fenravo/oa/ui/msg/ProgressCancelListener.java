package com.fenravo.oa.ui.msg;

import android.content.DialogInterface;

/** Cancelling the sending dialog lets the notice be sent again. */
class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final SDTeamNoticeAddAtivity activity;

    ProgressCancelListener(SDTeamNoticeAddAtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.sending = false;
    }
}
