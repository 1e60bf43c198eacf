/*
 * Confirm handler of the logout prompt. It shows a progress dialog and starts the application
 * logout with a LogoutCallback3, which later closes the dialog and moves to the login screen.
 * Cancel does nothing.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.workcircle.draft.SaveDialogListener;

class LogoutConfirmListener implements SaveDialogListener {

	final SettingsActivitiy activity;

	LogoutConfirmListener(SettingsActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		String stopMsg = activity.getResources().getString(R.string.Are_logged_out);
		progressDialog.setMessage(stopMsg);
		// Outside touches cannot close the dialog; it stays up until LogoutRunnable2 dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		SDApplication sdApplication = SDApplication.getInstance();
		sdApplication.logout(new LogoutCallback3(this, progressDialog));

	}
}
