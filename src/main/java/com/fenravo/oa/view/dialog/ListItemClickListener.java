/*
 * Holds one row's view and index. On a tap it reports the owner's content layout, the row, its
 * index and the tapped view's id as the id, then dismisses the owner. It does this only while the
 * owner has a listener.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

// 列表项点击时回调监听器，并关闭对话框
class ListItemClickListener implements View.OnClickListener {
    final ListDialog owner;
    final View itemView;
    final int position;

    ListItemClickListener(ListDialog owner, View itemView, int position) {
        this.owner = owner;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClicked(owner.contentLayout, itemView, position, view.getId());
            owner.dismiss();
        }
    }
}
