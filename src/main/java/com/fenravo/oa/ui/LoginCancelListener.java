/*
 * Clears loginPending when the dialog is cancelled, so the login callbacks that check this flag
 * stop acting on later responses.
 */
package com.fenravo.oa.ui;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	private final SDLoginActivity activity;

	LoginCancelListener(SDLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loginPending = false;
	}
}
