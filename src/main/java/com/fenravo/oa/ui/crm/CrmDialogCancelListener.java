/*
 * Dialog button listener for a CRM detail screen; its click does nothing beyond the dialog's own
 * handling of the press.
 */
package com.fenravo.oa.ui.crm;

import android.content.DialogInterface;

class CrmDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final SDCrmDetailTopBaseActivity activity;
    CrmDialogCancelListener(SDCrmDetailTopBaseActivity activity1) {
        activity = activity1;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
