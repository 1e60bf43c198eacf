/*
 * Callback passed by LogoutConfirmListener to the application's logout call. When a() runs, it
 * calls the no-argument logout and then posts LogoutRunnable2 to the UI thread. The other two
 * methods do nothing.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.easemob.a_2;
import com.fenravo.oa.SDApplication;

class LogoutCallback3 implements a_2 {

	final LogoutConfirmListener host;
	final ProgressDialog dialog;

	LogoutCallback3(LogoutConfirmListener host, ProgressDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void a() {

		SDApplication sdApplication = SDApplication.getInstance();

		sdApplication.logout();
		host.activity.runOnUiThread(new LogoutRunnable2(this));
	}

	@Override
	public void a(int i, String s) {

	}

	@Override
	public void b(int i, String s) {

	}
}
