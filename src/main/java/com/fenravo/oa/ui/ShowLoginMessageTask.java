/*
 * Posted to the UI thread by LoginCallback.a() to change the progress dialog text to list_is_for
 * while the follow-up steps run.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.R;

class ShowLoginMessageTask implements Runnable {
    final LoginCallback callback;

    ShowLoginMessageTask(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.setMessage(callback.activity.getString(R.string.list_is_for));
    }
}
