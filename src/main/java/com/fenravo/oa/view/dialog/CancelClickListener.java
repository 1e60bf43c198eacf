/*
 * Callback for the cancel row of a list dialog, given the tapped view.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

/**
 * 列表对话框的取消操作监听接口
 */
public interface CancelClickListener {

    void clickCancelListener(View v);
}
