/*
 * Sets the progress dialog text during contact loading: a string resource when retryCount is 1 and
 * a fixed literal message otherwise.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.R;

class LoginProgressRunnable implements Runnable {
	private final LoginEaseMobCallback outer;

	LoginProgressRunnable(LoginEaseMobCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.activity.retryCount == 1) {
			outer.activity.progressDialog.setMessage(outer.activity
					.getString(R.string.list_is_for));
		} else {
			outer.activity.progressDialog.setMessage("正在获取联系人");
		}
	}
}
