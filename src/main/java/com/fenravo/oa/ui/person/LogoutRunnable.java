/*
 * Runs on the UI thread after logout. It dismisses the progress dialog and finishes every non-null
 * activity on the app's stack. It then disconnects the IM service, opens the login screen, and
 * clears the saved passwords and the login flag.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.LinkedList;

class LogoutRunnable implements Runnable {

    final LogoutCallback2 listener;

    LogoutRunnable(LogoutCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
        // 关闭界面
        // Finish All Activities
        LinkedList<Activity> activityStack = SDApplication.getInstance().getActivityStack();
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        // 启动登陆界面
        IMServiceProxy.getInstance().disconnect();
        listener.activity.startActivity(new Intent(listener.activity, SDLoginActivity.class));
        // 清空密码
        PrefsUtil.put(listener.activity, "pwd", "");
        PrefsUtil.put(listener.activity, "aes_pwd", "");
        PrefsUtil.put(listener.activity, "is_login", false);
        listener.activity.finish();
    }
}
