/*
 * Handles the contact-list reply of a login. On success the parsed SDContactInfo is handed to
 * LoadContactsTask to be saved; on failure, while loginPending still holds, it closes the progress
 * dialog and shows a fetch-failure toast.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class LoginContactCallback extends ResponseCallback {
	final SDLoginActivity activity;

	/**
	 * type is passed on to ResponseCallback, and onSuccess casts the result to SDContactInfo, so
	 * callers must pass a matching class.
	 */
	LoginContactCallback(SDLoginActivity activity, Class type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
		SDContactInfo result = (SDContactInfo) responseInfo.result;
		new LoadContactsTask(this, result).execute(new Object[0]);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Once the login has been cancelled, a failure is ignored without any message.
		if (activity.loginPending) {
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showToast(activity.getResources().getString(
					R.string.get_data_fail));
		}
	}
}
