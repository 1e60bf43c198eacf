/*
 * Handles the reply to ChanceActivity's submit request. On failure it shows the message in a
 * toast. On success it sends the salechance command over IM to the chat accounts of the cc users,
 * and sends it separately to the approver when one is set and is not already among the cc ids. It
 * then refreshes the app cache, shows a toast and closes the activity with RESULT_OK.
 */
package com.fenravo.oa.ui.crm.chance;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SubmitCallback extends ResponseCallback
{

    SubmitCallback(ChanceActivity chanceActivity)
    {
        super();
        activity = chanceActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo)
    {
        String command = ChatKeyUtil.buildCommand("salechance");
        boolean approverInCc = false;
        // Notify every cc user; the approver only gets a separate message if not among them
        if(!activity.ccUserIds.equals(""))
        {
            // Drops the first and last characters before splitting on commas, so "[3,9]" gives ids
            // 3 and 9.
            String ids = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1);
            String ccIds[] = ids.split(",");
            StringBuffer accounts = new StringBuffer();
            boolean approverSeen = false;
            int count = ccIds.length;
            int i = 0;
            do
            {
                // Copied before the exit test, so after the loop approverInCc tells whether the
                // approver was among the cc ids, the last one included.
                approverInCc = approverSeen;
                if(i >= count)
                    break;
                String ccId = ccIds[i];
                if(ccId.equals(String.valueOf(activity.approvalUserId)))
                    approverSeen = true;
                // Ids with no local user get no message but still count for the approver check.
                SDUserEntity ccUser = activity.userDao.getUserById(ccId);
                if(ccUser != null)
                {
                    accounts.append(ccUser.getHxAccount());
                    accounts.append(",");
                }
                i++;
            } while(true);
            String accountList = accounts.toString();
            // The substring drops the trailing comma, so "a,b," becomes "a,b". If no cc id matched
            // a local user, nothing is sent.
            if(accountList.length() > 0)
                IMServiceProxy.getInstance().sendMessage(accountList.substring(0, accountList.length() - 1), command);
        }
        // An approver id of 0 or less means there is no approver.
        if(activity.approvalUserId > 0L && !approverInCc)
        {
            SDUserEntity approver = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(approver.getHxAccount(), command);
        }
        AppCacheUtil.refresh(activity.getApplication());
        ToastUtil.showLongToast("\u63d0\u4ea4\u6210\u529f\uff01");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final ChanceActivity activity;
}
