/*
 * Handles a forgot-password request whose success is ignored. On failure it shows the server's
 * message and resets the activity's shared countdownTimer.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ForgetPwdFailCallback extends ResponseCallback {
	private final SDForgetPwdActivity activity;

	ForgetPwdFailCallback(SDForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showToast(msg);
		activity.countDownTimer.reset();
	}
}
