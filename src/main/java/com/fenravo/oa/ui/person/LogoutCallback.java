/*
 * Logout callback for OutSettingActivity. When a() runs it removes the stored orderApprovals
 * entry, logs the application out and sets the login and is_login flags to false. It then hands
 * the rest to LogoutCleanupRunnable on the UI thread.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.PrefsUtil;

class LogoutCallback implements com.easemob.a_2 {
    final OutSettingActivity activity;
    final ProgressDialog progressDialog;
    LogoutCallback(OutSettingActivity activity, ProgressDialog dialog){
        this.activity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void a() {
        // 注销成功
        PrefsUtil.remove(activity, "orderApprovals");
        SDApplication.getInstance().logout();
        // Both flags are reset, so neither key reports a logged-in state afterwards.
        PrefsUtil.put(activity, "login", false);
        PrefsUtil.put(activity, "is_login", false);
        // 跳转到登录页面
        activity.runOnUiThread(new LogoutCleanupRunnable(this));
    }

    @Override
    public void a(int code, String message) {

    }

    @Override
    public void b(int progress, String status) {

    }
}
