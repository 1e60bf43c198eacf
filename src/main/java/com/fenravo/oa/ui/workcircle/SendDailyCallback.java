/*
 * Receives the result of submitting a daily report. On success it first calls the activity's
 * onSubmitSuccess. It then sends two IM commands: "report" to the approver's account, and "atwork"
 * to the mentioned users joined by joinAccounts. On failure it only calls onSubmitFail, and
 * progress updates are ignored.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

class SendDailyCallback implements JsonResponseListener
{
    final SendDailyActivity activity;


    SendDailyCallback(SendDailyActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onProgress(int current, int total)
    {

    }


    @Override
    public void onSuccess(SDResponseInfo responseinfo,
            HashMap<String, Object> reqMap)
    {
        activity.onSubmitSuccess((String) null);
        String reportMsgBody = ChatKeyUtil.buildCommand("report");
        String atWorkMsgBody = ChatKeyUtil.buildCommand("atwork");
        IMServiceProxy.getInstance().sendMessage(activity.approver.getHxAccount(), reportMsgBody);
        IMServiceProxy.getInstance().sendMessage(activity.joinAccounts(activity.atUsers), atWorkMsgBody);
    }


    @Override
    public void onFailure(Exception e)
    {
        activity.onSubmitFail((String) null);
    }
}
