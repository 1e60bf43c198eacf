/*
 * Runs on the UI thread after a failed chat sign-in: it closes the progress dialog if it is still
 * showing and then shows a message chosen by the error code.
 */
package com.fenravo.oa.ui;

import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class LoginErrorRunnable implements Runnable {
	private final LoginEaseMobCallback outer;
	private final int code;
	private final String message;

	LoginErrorRunnable(LoginEaseMobCallback outer, int code, String message) {
		this.outer = outer;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		if (outer.activity.progressDialog.isShowing()) {
			outer.activity.progressDialog.dismiss();
		}

		// Code -1005 gets a fixed long toast. Any other code gets a short toast with the
		// login-failed string followed by the service's message.
		if (-1005 == code) {
			ToastUtil.showLongToast("请联系管理员重置密码。");
		} else {
			Toast.makeText(outer.activity.getApplicationContext(),
					outer.activity.getString(R.string.Login_failed) + message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
