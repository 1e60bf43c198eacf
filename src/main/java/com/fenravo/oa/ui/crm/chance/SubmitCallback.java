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

/**
 * On success, messages the cc users and the approver, refreshes the app cache and closes the form
 * with RESULT_OK.
 */
class SubmitCallback extends ResponseCallback
{

    SubmitCallback(ChanceActivity chanceactivity)
    {
        super();
        activity = chanceactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        ToastUtil.showLongToast(s);
    }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        String s = ChatKeyUtil.buildCommand("salechance");
        boolean flag = false;
        // Notify every cc user; the approver only gets a separate message if not among them
        if(!activity.ccUserIds.equals(""))
        {
            // Strips one character from each end, e.g. "[3,7]" becomes "3,7".
            String s1 = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1);
            String as1[] = s1.split(",");
            StringBuffer stringbuffer = new StringBuffer();
            boolean flag1 = false;
            int k = as1.length;
            int i1 = 0;
            do
            {
                // Copied before the exit test, so after the loop flag tells whether the approver
                // was among the cc ids, the last one included.
                flag = flag1;
                if(i1 >= k)
                    break;
                String s2 = as1[i1];
                if(s2.equals(String.valueOf(activity.approvalUserId)))
                    flag1 = true;
                SDUserEntity ccUser = activity.userDao.getUserById(s2);
                if(ccUser != null)
                {
                    stringbuffer.append(ccUser.getHxAccount());
                    stringbuffer.append(",");
                }
                i1++;
            } while(true);
            String s3 = stringbuffer.toString();
            // Drops the trailing comma, so all cc accounts get one message.
            if(s3.length() > 0)
                IMServiceProxy.getInstance().sendMessage(s3.substring(0, s3.length() - 1), s);
        }
        // Only a positive approver id that was not already messaged as a cc user gets a separate
        // message.
        if(activity.approvalUserId > 0L && !flag)
        {
            SDUserEntity sduserentity = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(sduserentity.getHxAccount(), s);
        }
        AppCacheUtil.refresh(activity.getApplication());
        ToastUtil.showLongToast("\u63d0\u4ea4\u6210\u529f\uff01");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final ChanceActivity activity;
}
