/*
 * Handles the sign-in submission response. Success shows a success toast and finishes
 * SignActivity; failure shows a failure toast and leaves the screen open.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SignCallback extends ResponseCallback {

	final SignActivity activity;

	SignCallback(SignActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo result) {
		ToastUtil.showLongToast("签到成功！");
		activity.finish();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showLongToast("签到失败！");
	}
}
