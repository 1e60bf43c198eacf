/*
 * Undoes a sign-in whose chat data could not be loaded: it closes the progress dialog, logs out
 * the application with a null argument and shows a long failure toast.
 */
package com.fenravo.oa.ui;

import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

class LoginFailedRunnable implements Runnable {
	private final LoginEaseMobCallback outer;

	LoginFailedRunnable(LoginEaseMobCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.activity.progressDialog.isShowing()) {
			outer.activity.progressDialog.dismiss();
		}

		// The logout happens after the dialog is closed and before the toast.
		SDApplication.getInstance().logout(null);
		Toast.makeText(outer.activity.getApplicationContext(),
				R.string.login_failure_failed, Toast.LENGTH_LONG).show();
	}
}
