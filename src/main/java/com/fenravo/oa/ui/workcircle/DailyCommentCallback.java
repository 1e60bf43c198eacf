/*
 * Finishes a daily-log comment submission. On success it turns the server's answer into a comment
 * entry, broadcasts that entry for the list to show, sends a reply command over IM, and closes the
 * reply screen with RESULT_OK. On failure it reports the message and closes with RESULT_CANCELED.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDailyComment;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志订阅的回调函数
 *
 */
class DailyCommentCallback extends ResponseCallback 
{

    final SendReplyActivity activity;
    final String userName;
    final int position;
    /**
     * position is passed back unchanged in the broadcast, so the receiver knows which list row the
     * comment belongs to.
     */
    DailyCommentCallback(SendReplyActivity activity, String username, int position)
    {
		this.activity=activity;
		this.userName=username;
		this.position=position;
	}
    
	@Override
	public void onSuccess(SDResponseInfo responseInfo) 
	{
		String result = (String) responseInfo.result;
		try {
			// The response's data field is used as the comment time. If that field is missing or
			// the body isn't JSON, only a stack trace is printed and the screen stays open.
			JSONObject object = new JSONObject(result);
			String time = object.getString("data");
			SDDailyComment entity = new SDDailyComment();
			entity.setCommenttime(time);
			entity.setContent(activity.replyContent);
			entity.setContentlz("Android");
			// Status 1 marks a daily comment; the order-comment path builds its entry with status
			// 0.
			entity.setStatus(1);
			entity.setUserName(userName);
			Intent dailyIntent = new Intent();
			dailyIntent.setAction("action_daily_success");
			dailyIntent.putExtra("reply_success_type", 2);
			dailyIntent.putExtra("daily_comment_position",position);
			dailyIntent.putExtra("daily_comment", entity);
			activity.sendBroadcast(dailyIntent);

			activity.onSubmitSuccess(activity.getString(R.string.comment_success));
            String command = ChatKeyUtil.buildCommand("reply");
            IMServiceProxy.getInstance().sendMessage(activity.hxAccount2,command);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{
		activity.onSubmitFail(msg);
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
