/*
 * When the dialog is cancelled, sets the activity's isPosting flag back to false.
 */
package com.fenravo.oa.ui.crm;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SDCrmEditTextActivity activity;

    DialogCancelListener(SDCrmEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.isPosting = false;
    }
}
