/*
 * Clears the alter activity's isRunning flag when its dialog is cancelled, so a reply that arrives
 * afterwards only dismisses the dialog.
 */
package com.fenravo.oa.ui.person;

import android.content.DialogInterface;

/**
 * 对话框取消时标记修改请求已取消
 */
class AlterCancelListener implements DialogInterface.OnCancelListener {
    final SDPersonalAlterActivity activity;

    AlterCancelListener(SDPersonalAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.isRunning = false;
    }
}
