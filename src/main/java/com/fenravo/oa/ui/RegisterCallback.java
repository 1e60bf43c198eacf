/*
 * Handles the registration reply. On success it closes the dialog, stores the name given at
 * construction as the application's user name, shows a success toast, calls finishActivities and
 * opens the login screen. On failure it shows the message and closes the dialog.
 */
package com.fenravo.oa.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class RegisterCallback extends ResponseCallback {
	private final SDRegisterActivity activity;
	private final ProgressDialog dialog;
	private final String message;

	RegisterCallback(SDRegisterActivity activity, ProgressDialog dialog,
			String message) {
		this.activity = activity;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
		// The dialog is dismissed only while the activity is not finishing.
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}
		SDApplication.getInstance().setUserName(message);
		ToastUtil.showLongToast(R.string.Registered_successfully);
		SDApplication.getInstance().finishActivities();
		activity.startActivity(new Intent(activity, SDLoginActivity.class));
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showLongToast(msg);
		// On failure the dialog is dismissed without the isFinishing check used on success.
		dialog.dismiss();
	}
}
