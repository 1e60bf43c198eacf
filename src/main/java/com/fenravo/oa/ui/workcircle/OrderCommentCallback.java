/*
 * Finishes an order report submission. On success it builds a report entry from the server's time
 * and the typed content, broadcasts it with type 3, sends a reply command to hxAccount2 over IM,
 * and closes with RESULT_OK. On failure it reports the message and closes with RESULT_CANCELED.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDOrderComment;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调函数
 *
 */
class OrderCommentCallback extends ResponseCallback 
{
    final SendReplyActivity activity;
    final int position;
    final String overtime;
    /**
     * overtime plays no part in building the entry; it is only forwarded in the broadcast as
     * order_overtime.
     */
    OrderCommentCallback(SendReplyActivity activity, int position, String overtime)
    {
		this.activity=activity;
		this.position=position;
		this.overtime=overtime;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) 
	{
		String result = (String) responseInfo.result;
		try {
			JSONObject object = new JSONObject(result);
			String time = object.getString("data");
			SDOrderComment entity = new SDOrderComment();
			entity.setReporttime(time);
			entity.setReportcontent(activity.replyContent);
			entity.setReportlz("Android");
			// The state text comes from the order_status_finish string, and the author name comes
			// from the current user rather than a passed-in name.
			entity.setStatus(0);
			entity.setState(activity.getString(R.string.order_status_finish));
			entity.setCommentName(activity.currentUser.getRealName());

			Intent oderIntent = new Intent();
			oderIntent.setAction("action_order_success");
			oderIntent.putExtra("reply_success_type", 3);
			// The position travels under the same key the daily-comment broadcast uses, and type 3
			// tells receivers to read order_comment.
			oderIntent.putExtra("daily_comment_position",position);
			oderIntent.putExtra("order_comment", entity);
			oderIntent.putExtra("order_overtime", overtime);
			activity.sendBroadcast(oderIntent);
			activity.onSubmitSuccess(activity.getString(R.string.report_success));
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
