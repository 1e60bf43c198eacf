/*
 * Logout callback for the password screen. Both two-argument methods do nothing. The no-argument
 * a() logs the app out and posts a LogoutRunnable to the UI thread.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.fenravo.oa.SDApplication;

/**
 * 用来退出登录的Callback
 */
class LogoutCallback2 implements com.easemob.a_2 {

    final ProgressDialog dialog;
    final SDPersonAlterPswActivity activity;

    LogoutCallback2(SDPersonAlterPswActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(int code, String error) {

    }

    @Override
    public void b(int code, String message) {

    }

    @Override
    public void a() {
        SDApplication.getInstance().logout();
        activity.runOnUiThread(new LogoutRunnable(this));
    }

}
