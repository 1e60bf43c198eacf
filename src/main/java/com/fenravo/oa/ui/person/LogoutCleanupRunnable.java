/*
 * Finishes logout for OutSettingActivity on the UI thread. It dismisses the progress dialog,
 * removes the access_token preference and finishes each non-null activity in the application
 * stack. It then opens SDLoginActivity, clears the activity's mail settings and finishes the
 * activity itself.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.LinkedList;

class LogoutCleanupRunnable implements Runnable {

    final LogoutCallback callback;

    LogoutCleanupRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.progressDialog.dismiss();
        PrefsUtil.remove(callback.activity, "access_token");
        SDApplication.getInstance();
        LinkedList<Activity> stack = SDApplication.getActivityStack();
        // Null entries in the stack are skipped rather than finished.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i) != null) {
                stack.get(i).finish();
            }
        }
        Intent intent = new Intent(callback.activity, SDLoginActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.clearMailSettings();
        callback.activity.finish();
    }
}
