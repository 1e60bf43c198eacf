/*
 * When the dialog is cancelled, cancels the activity's HTTP handler, but only if one exists and
 * its d() check returns false.
 */
package com.fenravo.oa.ui;

import android.content.DialogInterface;

class LoginTaskCancelListener implements DialogInterface.OnCancelListener {
	private final SDLoginActivity activity;

	LoginTaskCancelListener(SDLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.httpHandler != null && !activity.httpHandler.d()) {
			activity.httpHandler.cancel();
		}
	}
}
