/*
 * After an order is sent, shows success and then sends IM commands: an order command to the first
 * executor and an atwork command to the mentioned users.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * 回调函数
 *
 */
class SendOrderCallback implements JsonResponseListener {

    final SendOrderActivity activity;
    SendOrderCallback(SendOrderActivity activity)
    {
		this.activity=activity;
	}
    
	@Override
	public void onProgress(int bytesUploaded, int totalBytes) 
	{
		
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extendMap) 
	{
		activity.onSubmitSuccess(null);
		String command = ChatKeyUtil.buildCommand("order");
		String atcommand = ChatKeyUtil.buildCommand("atwork");
		// executorUsers must hold an SDUserEntity at index 0, and only that first executor is
		// notified.
		IMServiceProxy.getInstance().sendMessage(((SDUserEntity) activity.executorUsers.get(0)).getHxAccount(), command);
		IMServiceProxy.getInstance().sendMessage(activity.joinAccounts(activity.atUsers), atcommand);
	}

	@Override
	public void onFailure(Exception e) 
	{
		// Unlike the share callback, this failure path passes the exception message on.
		activity.onSubmitFail(e.getMessage());
	}
}
