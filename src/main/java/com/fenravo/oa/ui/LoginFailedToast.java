/*
 * Runs on the UI thread when LoginCallback.a(int, String) reports an error. It closes the progress
 * dialog if it is showing and shows a short toast with the Login_failed text followed by the given
 * message. Unlike LoginFailedTask, it does not log out.
 */
package com.fenravo.oa.ui;

import android.widget.Toast;

import com.fenravo.oa.R;

/**
 * 登陆失败Toast
 */
class LoginFailedToast implements Runnable {
    final LoginCallback callback;
    final String message;

    LoginFailedToast(LoginCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback.activity.progressDialog.isShowing())
            callback.activity.progressDialog.dismiss();
        Toast.makeText(
                callback.activity.getApplicationContext(),
                callback.activity.getString(R.string.Login_failed) + message,
                Toast.LENGTH_SHORT).show();
    }
}
