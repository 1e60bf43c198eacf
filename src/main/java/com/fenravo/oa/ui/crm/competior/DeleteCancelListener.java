/*
 * Negative button of the delete confirmation dialog; pressing it only closes the dialog, so
 * nothing is deleted.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener listener;

    DeleteCancelListener(ItemLongClickListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
