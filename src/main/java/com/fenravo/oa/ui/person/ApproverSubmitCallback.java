package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * Submit callback. It holds the exact string that was sent.
 */
class ApproverSubmitCallback extends ResponseCallback {

	final SetTaskApproveActivity activity;
	final StringBuffer buffer;

	ApproverSubmitCallback(SetTaskApproveActivity activity, StringBuffer buffer) {

		this.activity = activity;
		this.buffer = buffer;
	}

	@Override
	public void onSuccess(SDResponseInfo result) {
		// On success the submitted string becomes the local order, so there is no reload.
		SetTaskApproveActivity.applyApprovalOrder(activity, buffer.toString());
	}

	/**
	 * On failure the displayed list is left as it was.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {

	}
}
