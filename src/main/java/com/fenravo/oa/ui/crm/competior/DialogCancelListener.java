/*
 * Clears the add screen's submitting flag when its dialog is cancelled, so a cancelled submission
 * does not leave the flag set.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SDCrmCompetiorAddActivity activity;

    DialogCancelListener(SDCrmCompetiorAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.submitting = false;
    }
}
