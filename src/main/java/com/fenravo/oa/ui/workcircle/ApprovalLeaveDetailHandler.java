/*
 * Fills the leave detail screen when its request returns. It stores the leave entity, shows its
 * attachments, and attaches a local user record to each reply. It then builds the reply list with
 * the header view on top. On failure it shows the error state, leaves loading enabled and disables
 * replying.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class ApprovalLeaveDetailHandler extends ResponseCallback {
	
	final ApprovalLeaveDetailActivity activity;

	ApprovalLeaveDetailHandler(ApprovalLeaveDetailActivity activity,
			Class<?> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo info) {
		activity.loadingView.hide();
		
		activity.leaveEntity = (SDLeaveEntity) info.result;
		
		activity.showFileSpace();
		
		// Without a reply block, replyEntities keeps whatever the activity already held, and the
		// avatar count passed below is 0.
		if (activity.leaveEntity.getReply() != null) {
			activity.replyEntities = activity.leaveEntity.getReply().getData();
			
			for (SDReplyEntity replyEntity : activity.replyEntities) {
				replyEntity.setUserEntity(activity.userDao.getUserById(replyEntity.getUid()));
			}
		}
		
		activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
		// The header is added before setAdapter, because older Android ListView versions reject
		// headers added after an adapter is set.
		activity.listView.addHeaderView(activity.headerView);
		activity.listView.setAdapter(activity.listAdapter);
		
		activity.registerReplyReceiverWithType(activity.listAdapter, 5);

		// Loading and replying are enabled only after the list is in place.
		activity.setLoadEnabled(true);
		activity.setReplyEnabled(true);
		
		activity.loadAvatar(activity.leaveEntity.getReply() != null
				? activity.leaveEntity.getReply().getTotal() : 0);
		
	}

	@Override
	public void onFailure(HttpException exception, String error) {
		activity.loadingView.showError();
		activity.setLoadEnabled(true);
		activity.setReplyEnabled(false);
	}

}
