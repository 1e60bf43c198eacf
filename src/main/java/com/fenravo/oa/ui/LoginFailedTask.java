/*
 * Runs on the UI thread after the post-login steps in LoginCallback throw. It closes the progress
 * dialog if it is showing, logs out through SDApplication and shows a long failure toast.
 */
package com.fenravo.oa.ui;

import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

class LoginFailedTask implements Runnable {
    final LoginCallback callback;

    LoginFailedTask(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.progressDialog.isShowing())
            callback.activity.progressDialog.dismiss();
        SDApplication.getInstance().logout(null);
        Toast.makeText(callback.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }
}
