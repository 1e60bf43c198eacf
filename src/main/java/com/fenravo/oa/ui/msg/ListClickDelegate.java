/*
 * Opens the notice list's popup menu anchored to whichever view was clicked. The menu is built by
 * the caller and this one instance is used for every click.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ListClickDelegate implements View.OnClickListener {
    final SDTeamNoticeListActivity activity;
    final PopupMenu dialog;

    ListClickDelegate(SDTeamNoticeListActivity activity, PopupMenu dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show(v);
    }
}
