/*
 * Shows the PopupMenu passed to the constructor, anchored to the clicked view, so the same menu
 * instance is reused on every click.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

/**
 * 弹框按钮点击监听
 */
class PopupShowListener implements View.OnClickListener {

    final SDTopicListActivity activity;
    final PopupMenu popupMenu;

    PopupShowListener(SDTopicListActivity activity, PopupMenu popupMenu) {
        this.activity = activity;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View v) {
        popupMenu.show(v);
    }
}
