/*
 * Row-tap callback for list dialogs, added to the cancel callback. It receives the container, the
 * row view, the row index and an id.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

/**
 * 可以添加多行item的列表对话框的回调接口
 */
public interface ListDialogListener extends CancelClickListener {
    void onItemClicked(View container, View itemView, int position, long id);
}
