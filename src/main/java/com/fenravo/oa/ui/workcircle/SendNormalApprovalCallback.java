/*
 * After a normal approval is sent, shows success and notifies over IM. The first approver gets a
 * command built from the message passed in, and the CC users get an atwork command.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * 发送普通审批的回调函数
 *
 */
class SendNormalApprovalCallback implements JsonResponseListener {
    final SendNormalApprovalActivity activity;
	final String message;
    
    SendNormalApprovalCallback(SendNormalApprovalActivity activity,String message)
    {
		this.activity=activity;
		this.message=message;
	}

	@Override
	public void onProgress(int bytesUploaded, int totalBytes) {

	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extendMap) {
		String command = ChatKeyUtil.buildCommand(message);
		String atcommand = ChatKeyUtil.buildCommand("atwork");
		activity.onSubmitSuccess(activity.getString(R.string.send_success));
		// Only the first approver is messaged, and approvers must hold at least one entry or
		// get(0) throws.
		IMServiceProxy.getInstance().sendMessage(activity.approvers.get(0).getHxAccount(), command);
		IMServiceProxy.getInstance().sendMessage(activity.joinAccounts(activity.ccUsers), atcommand);
	}

	@Override
	public void onFailure(Exception e) {
		// A failure passes no message text to onSubmitFail.
		activity.onSubmitFail(null);
	}
}
