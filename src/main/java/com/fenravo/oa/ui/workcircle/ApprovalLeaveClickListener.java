/*
 * Shows the given PopupMenu anchored at the clicked view for ApprovalLeaveActivity; the activity
 * reference is only stored.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ApprovalLeaveClickListener implements View.OnClickListener {
    final ApprovalLeaveActivity activity;
    final PopupMenu actionMenu;

    ApprovalLeaveClickListener(ApprovalLeaveActivity activity, PopupMenu actionMenu) {
        this.activity=activity;
        this.actionMenu=actionMenu;
    }

    @Override
    public void onClick(View v) {
        actionMenu.show(v);
    }
}
