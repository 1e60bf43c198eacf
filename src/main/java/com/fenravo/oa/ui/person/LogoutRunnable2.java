/*
 * Final logout step, run on the UI thread. It dismisses the progress dialog and finishes every
 * non-null activity in the application's stack. Then it disconnects the IM service, opens the
 * login screen, stores is_login as false and finishes the settings activity.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.LinkedList;

class LogoutRunnable2 implements Runnable {

	final LogoutCallback3 host;

	LogoutRunnable2(LogoutCallback3 host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.dialog.dismiss();
		LinkedList<Activity> stack = SDApplication.getInstance().getActivityStack();//关闭所有的Activity
		for (int i = 0; i < stack.size(); i++) {
			if (stack.get(i) != null) {
				stack.get(i).finish();
			}
		}
		IMServiceProxy.getInstance().disconnect();
		host.host.activity.startActivity(new Intent(host.host.activity, SDLoginActivity.class));
		// Writing false here means later reads of the is_login preference find the user logged
		// out.
		PrefsUtil.put(host.host.activity, "is_login", false);
		host.host.activity.finish();
	}
}
