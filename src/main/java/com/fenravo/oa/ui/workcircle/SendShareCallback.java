/*
 * After a share is posted, shows success and sends an atwork command to the mentioned users'
 * joined accounts. A failure calls onSubmitFail with null.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * 发送分享的回调函数
 *
 */
class SendShareCallback implements JsonResponseListener
{

    final SendShareActivity activity;
    SendShareCallback(SendShareActivity activity)
    {
		this.activity=activity;
		
	}
    
	@Override
	public void onProgress(int bytesUploaded, int totalBytes) {
		
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo,
			HashMap<String, Object> extendMap) {
		activity.onSubmitSuccess(null);
		// Unlike the reply callback, this does not check the size of atUsers, so the command is
		// also sent for an empty list.
		String command = ChatKeyUtil.buildCommand("atwork");
		IMServiceProxy.getInstance().sendMessage(activity.joinAccounts(activity.atUsers), command);
	}

	@Override
	public void onFailure(Exception e) {
		activity.onSubmitFail(null);
	}
}
