/*
 * Shows the given PopupMenu anchored at the clicked view for ApprovalCostActivity; the activity
 * reference is only stored.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ApprovalCostClickListener implements View.OnClickListener{
    final ApprovalCostActivity activity;
    final PopupMenu actionMenu;

    ApprovalCostClickListener(ApprovalCostActivity activity, PopupMenu actionMenu) {
        this.activity=activity;
        this.actionMenu=actionMenu;
    }

    @Override
    public void onClick(View v) {
        actionMenu.show(v);
    }

}
