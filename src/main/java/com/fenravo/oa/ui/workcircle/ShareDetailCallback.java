/*
 * Loads a share's detail and fills the detail screen. On success it stores the info, rebuilds the
 * list header and the adapter from the replies and likes, and enables loading; replying is enabled
 * only when the response carries reply data. On failure it clears the list and shows an error.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.ProgressDialog;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 工作圈详情的回调
 *
 */
class ShareDetailCallback extends ResponseCallback {

    final ShareDetailActivity activity;
	/**
	 * clazz is passed to the base callback; onSuccess expects the result to be an
	 * SDShareDetailInfo.
	 */
	ShareDetailCallback(ShareDetailActivity activity, Class clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onStart(ProgressDialog dialog) 
	{
		super.onStart(dialog);
		// The dialog may be null, so the loading text is set only when a dialog exists.
		if(dialog != null) {
			dialog.setMessage("正在加载数据...");
		}
	}

	@Override
    @SuppressWarnings("unchecked")
	public void onSuccess(SDResponseInfo responseInfo) 
	{
		activity.loadingView.dismiss();
		activity.shareInfo = (SDShareDetailInfo) responseInfo.result;
		activity.showFileSpace();
		// The header is added before setAdapter, which older ListView versions require. It is
		// taken out first, so a reload adds it only once.
		activity.listView.removeHeaderView(activity.headerView);
		activity.listView.addHeaderView(activity.headerView);
		if (activity.shareInfo != null && activity.shareInfo.getReply() != null
				&& activity.shareInfo.getReply().getData() != null)
		{

            activity.replyEntities = activity.shareInfo.getReply().getData();

			// Reply authors are looked up locally by uid through userDao, replacing any user
			// entity already set on each reply.
			for (SDReplyEntity info : activity.replyEntities)
			{
				info.setUserEntity(activity.userDao.getUserById(info.getUid()));
			}
			List<SDShareDetailInfo.PraiseInfo> likeList = activity.shareInfo.getLikes();
			// likeCount follows the likes list. Without likes it is reset to zero.
			activity.likeCount = likeList != null ? likeList.size() : 0;
			activity.praiseText.setText(String.valueOf(activity.likeCount));

			// Each successful load builds a new adapter and then registers the reply receiver with
			// that adapter.
			activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities,
                    activity.shareInfo.getReply().getTotal(), 1,
					activity.likeCount, activity.shareInfo.getLikes(), activity.replyLine);
			activity.listView.setAdapter(activity.listAdapter);
			activity.registerReplyReceiver(activity.listAdapter);
			activity.setLoadEnabled(true);
			activity.setReplyEnabled(true);
			activity.loadAvatar(activity.shareInfo.getReply().getTotal());
		}
		else
		{
			// Without reply data the previous adapter is kept and replying is disabled, while
			// loading stays enabled.
			activity.setLoadEnabled(true);
			activity.setReplyEnabled(false);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{
		// Clearing the adapter drops any replies shown from an earlier load.
		activity.listView.setAdapter(null);
		activity.loadingView.showError();
		activity.setLoadEnabled(true);

		activity.setReplyEnabled(false);
	}
}
