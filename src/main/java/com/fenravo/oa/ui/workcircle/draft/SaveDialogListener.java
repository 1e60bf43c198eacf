/*
 * Receives the save dialog's outcome, one call per button press.
 */
package com.fenravo.oa.ui.workcircle.draft;

public interface SaveDialogListener {

    void onCancel(); // 取消时的回调

    void onConfirm(); // 确认时的回调
}
