/*
 * Marks the activity as cancelled; loginExperience clears the flag again on each new attempt.
 */
package com.fenravo.oa.ui;

import android.content.DialogInterface;

/**
 * 登陆进度框被取消时的监听器。
 */
class ValidateCancelListener implements DialogInterface.OnCancelListener {
    final ValidateCodeAcitivity activity;

    ValidateCancelListener(ValidateCodeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.cancelled = true;
    }
}
