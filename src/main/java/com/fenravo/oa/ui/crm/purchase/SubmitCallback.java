/*
 * Handles the server reply to a purchase-plan submission. On success it shows a toast and builds
 * one "procurement" chat command, which it sends over IM to the copied users and to the approver.
 * It then refreshes the app cache, returns RESULT_OK and closes the create screen. On failure it
 * only shows the server message. It reads ccUserIds, approvalUserId and userDao straight from the
 * activity.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SubmitCallback extends ResponseCallback {
    final PurchasePlanCreateActivity activity;

    SubmitCallback(PurchasePlanCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        ToastUtil.showLongToast(activity.getString(R.string.sumbit_data_success));

        String chatKey = ChatKeyUtil.buildCommand("procurement");

        boolean isContain = false;

        if (!activity.ccUserIds.equals("")) {
            // ccUserIds loses its first and last characters before being split on commas, e.g.
            // "[3,7]" yields "3" and "7"; an empty string skips every copy message.
            String[] array = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1).split(",");
            StringBuffer s = new StringBuffer();

            for (String item : array) {
                // An approver who is also copied is flagged here, so the separate approver message
                // below is not sent a second time.
                if (item.equals(String.valueOf(activity.approvalUserId))) isContain = true;
                SDUserEntity ccUser = activity.userDao.getUserById(item);
                if (ccUser != null) {
                    s.append(ccUser.getHxAccount());
                    s.append(",");
                }
            }
            // Copied ids with no local user are skipped. The trailing comma is cut, e.g. "a,b,"
            // becomes "a,b", and a single message goes to all the joined accounts.
            if (s.length() > 0) {
                IMServiceProxy.getInstance().sendMessage(s.toString().substring(0, s.toString().length() - 1), chatKey);
            }
        }

        if (!isContain) {
            SDUserEntity sdUserEntity = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(sdUserEntity.getHxAccount(), chatKey);
        }
        AppCacheUtil.refresh(activity.getApplication());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(msg);
    }
}
