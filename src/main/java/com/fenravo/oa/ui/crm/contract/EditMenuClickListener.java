/*
 * Shows a bottom list dialog offering save at position 0 and delete at position 1 for the contract
 * in SDContractEditActivity.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ListDialog;

class EditMenuClickListener implements View.OnClickListener {
    SDContractEditActivity editActivity;

    EditMenuClickListener(SDContractEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built once and kept in waitDialog for later taps. A fresh
        // EditMenuItemListener and the title are still applied on every tap.
        if (editActivity.waitDialog == null) {
            editActivity.waitDialog = new ListDialog(editActivity,
                    new String[]{"保存", "删除"});
        }
        editActivity.waitDialog.setListener(new EditMenuItemListener(this));
        editActivity.waitDialog.getTitleView().setText(editActivity.getString(R.string.contract_choice_operation));
        editActivity.waitDialog.showAtBottom();
    }
}
