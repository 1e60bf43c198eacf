package com.fenravo.oa.ui.person;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * Loads the default approvers. On success it applies the server's order.
 */
class ApproveListCallback extends ResponseCallback {

	final SetTaskApproveActivity activity;

	ApproveListCallback(SetTaskApproveActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo result) {
		SDDefaultApproveEntity approveList = (SDDefaultApproveEntity) result
				.getResult();
		// The order comes straight from the response. The same method also takes locally built
		// strings.
		SetTaskApproveActivity.applyApprovalOrder(activity, approveList
				.getOrderApprovals());
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the current list is kept and a generic failure toast is shown.
		ToastUtil.showLongToast(
				activity.getString(R.string.operation_fails));
	}
}
