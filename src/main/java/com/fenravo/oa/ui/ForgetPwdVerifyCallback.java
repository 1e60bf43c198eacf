/*
 * Handles the verification step of the forgot-password flow. On success it opens ModifyPwdActivity
 * for a result, carrying the account, phone and code captured at construction; on failure it shows
 * the message as a long toast.
 */
package com.fenravo.oa.ui;

import android.content.Intent;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ForgetPwdVerifyCallback extends ResponseCallback {
	private final SDForgetPwdActivity activity;
	private final String account;
	private final String phone;
	private final String code;

	/**
	 * The three strings are fixed when the request is made, so the next screen gets the values
	 * that were sent, not whatever the inputs hold later.
	 */
	ForgetPwdVerifyCallback(SDForgetPwdActivity activity, String account,
			String phone, String code) {
		this.activity = activity;
		this.account = account;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
		Intent intent = new Intent(activity, ModifyPwdActivity.class);
		intent.putExtra(ModifyPwdActivity.COMPANY_ACCOUNT_KEY, account);
		intent.putExtra(ModifyPwdActivity.USER_ACCOUNT_KEY, phone);
		intent.putExtra(ModifyPwdActivity.MOBILE_KEY, code);
		// Passing the activity's requestCode lets the activity match the result when
		// ModifyPwdActivity returns.
		activity.startActivityForResult(intent, activity.requestCode);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showLongToast(msg);
	}
}
