/*
 * Handles the server's answer to an approval reply. On success it notifies IM contacts and local
 * observers, refreshes the app cache and closes with RESULT_OK. On failure it shows a toast and
 * closes with RESULT_CANCELED. The progress dialog is dismissed first in both paths.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ObserverEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.NotifyCenter;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.HashMap;

class SendApprovalReplyCallback implements JsonResponseListener {
    final SendReplyActivity activity;
    final int replyId;
	SendApprovalReplyCallback(SendReplyActivity activity, int replyId) {
		this.activity=activity;
		this.replyId = replyId;
	}
	@Override
	public void onProgress(int bytesUploaded, int totalBytes) {
		
	}

	@Override
	public void onSuccess(SDResponseInfo info, HashMap<String, Object> extendMap) {
		activity.progressDialog.dismiss();
		// A non-empty hxAccount gets a command built from pushType. Otherwise hxAccount2 gets an
		// approval command carrying approvalTypes.
		if(activity.hxAccount != null && !activity.hxAccount.equals("")) {
			String command = ChatKeyUtil.buildCommand(activity.pushType);
			IMServiceProxy.getInstance().sendMessage(activity.hxAccount, command);
		} else {
			HashMap exMap = new HashMap();
			exMap.put("approvalType", activity.approvalTypes);
			String command = ChatKeyUtil.buildExtraCommand("approval", exMap);
			IMServiceProxy.getInstance().sendMessage(activity.hxAccount2,command);
		}
		// The event is built from the reply id as a string and carries the raw response info.
		ObserverEntity event = new ObserverEntity(String.valueOf(replyId));
		event.setObject(info);
		// Observer failures are caught and printed, so the IM reply, cache refresh and finish
		// still happen.
		try {
			NotifyCenter.ObserverDispatcher.getInstance().notifyObservers(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Any approvalTypes from 0 to 4 also sends hxAccount2 a reply command. With an empty
		// hxAccount, that account therefore gets two messages.
		if (0 == activity.approvalTypes || 1 == activity.approvalTypes || 2 == activity.approvalTypes
				|| 4 == activity.approvalTypes||3==activity.approvalTypes) {
			String command = ChatKeyUtil.buildCommand("reply");
			IMServiceProxy.getInstance().sendMessage(activity.hxAccount2,command);
		}
		activity.onSubmitSuccess(activity.getString(R.string.approval_finish));
		AppCacheUtil.refresh(activity.getApplication());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(Exception e) {
		activity.progressDialog.dismiss();
		ToastUtil.showLongToast("提交失败");
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
