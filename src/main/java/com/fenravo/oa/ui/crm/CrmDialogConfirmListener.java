/*
 * Dialog button listener that calls onConfirmDialog on the detail screen, whichever button index
 * is reported.
 */
package com.fenravo.oa.ui.crm;

import android.content.DialogInterface;

class CrmDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SDCrmDetailTopBaseActivity activity;
    CrmDialogConfirmListener(SDCrmDetailTopBaseActivity activity1) {
        activity = activity1;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.onConfirmDialog();
    }
}
