/*
 * Completes a reply to a share, log or similar item. It merges the uploaded attachments into a
 * reply entity, broadcasts it on action_reply_success, shows success, and sends IM reply and
 * mention commands. Unlike the comment callbacks it neither sets a result nor finishes the screen,
 * and a failure only calls onSubmitFail with null.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.util.SDLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复工作圈，日志，订阅等等的发送回调函数
 *
 */
class ReplySendCallback implements JsonResponseListener {
    final SendReplyActivity activity;
    final List fileList;
    final List audioList;
    final List imageList;
    final int position;
    /**
     * The second list argument is kept in audioList and the third in imageList. The entity's annex
     * joins the lists in the order fileList, audioList, imageList.
     */
    ReplySendCallback(SendReplyActivity activity, List fileList, List imageList,
					  List attachment,int pos)
    {
		this.activity=activity;
		this.fileList=fileList;
		this.audioList=imageList;
		this.imageList=attachment;
		this.position=pos;
	}
    
	@Override
	public void onProgress(int bytesUploaded, int totalBytes) {
		
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extendMap)
	{
		String result = (String) responseInfo.result;
		try 
		{
			JSONObject object = new JSONObject(result);
			JSONArray array = null;
			String replyTime = "";
			if (object.has("replyTime"))
			{
				replyTime = object.getString("replyTime");
			}
			
			// When annex is present, replyTime is read again without a has check. A response with
			// annex but no replyTime therefore throws and ends in the catch.
			if (object.has("annex")) 
			{
				replyTime = object.getString("replyTime");
				array = object.getJSONArray("annex");
			}
			SDLogUtil.debug("replyTime==========" + replyTime);
			SDReplyEntity entity = new SDReplyEntity();
			List list = new ArrayList();

			// Each file takes the annex entry at its own index, so annex must hold at least
			// fileList.size() entries or JSONException skips the broadcast. An empty annex leaves
			// the file paths as they were.
			for (int i = 0; i < fileList.size(); i++) {
				SDFileListEntity item = (SDFileListEntity) fileList.get(i);
				if (array != null && array.length() > 0) {
					item.setPathSmall(array.getString(i));
				}

			}
            list.addAll(fileList);
			list.addAll(audioList);
			list.addAll(imageList);

			// The local id is the current time in milliseconds, not an id from the server.
			entity.setRid(System.currentTimeMillis());
			entity.setAnnex(list);
			entity.setContent(activity.replyContent);
			entity.setLz("Android");
			entity.setUserEntity(activity.currentUser);
			entity.setReplyTime(replyTime);
			entity.setUid(activity.userId);

			List<SDReplyEntity.At> atList = new ArrayList<>();

			// Each mention keeps the mentioned user's id and name and its position in the text.
			for (AtEntity atEntity : activity.atUsers) {
				SDReplyEntity.At at = new SDReplyEntity.At(
						atEntity.getEntity().getUserId(), atEntity.getPos(),
						atEntity.getEntity().getRealName());
				atList.add(at);
			}

			entity.setAt(atList);
			entity.setRealName(activity.currentUser.getRealName());

			// Replies opened from a share send type 4, other replies type 1; both carry the entity.
			boolean isFromShareReplyCount = activity.getIntent().getBooleanExtra("is_form_share_reply", false);

			Intent util = new Intent();
			util.putExtra("rely_data", entity);
			if (!isFromShareReplyCount) {
				util.putExtra("reply_success_type", 1);
			} else {
				util.putExtra("reply_success_type", 4);
			}
			util.putExtra("daily_comment_position",position);
			util.setAction("action_reply_success");
			activity.sendBroadcast(util);

			activity.onSubmitSuccess(activity.getString(R.string.replysuccess));

			String command = ChatKeyUtil.buildCommand("reply");
			String atcommand = ChatKeyUtil.buildCommand("atreply");
			// A postReplyType of 18 suppresses both IM commands. Otherwise hxAccount2 always gets
			// the reply command, and mentioned users get atreply only when there is at least one.
			if (activity.postReplyType != 18)
			{
				IMServiceProxy.getInstance().sendMessage(activity.hxAccount2, command);
				if(activity.atUsers.size() > 0) {
					IMServiceProxy.getInstance().sendMessage(activity.joinAccounts(activity.atUsers),atcommand);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Exception e) {
		activity.onSubmitFail(null);
	}
}
