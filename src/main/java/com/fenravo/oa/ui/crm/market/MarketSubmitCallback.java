/*
 * Runs after a market activity is submitted. On success it sends an IM command message to the
 * copied users and to the approver, refreshes the app cache, shows a success toast, and closes the
 * form with RESULT_OK. On failure it shows the server's message.
 */
package com.fenravo.oa.ui.crm.market;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class MarketSubmitCallback extends ResponseCallback {

    private final MarketActivity activity;

    MarketSubmitCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        String chatKey = ChatKeyUtil.buildCommand("marketing");
        // Set when the approver is also a copied user, so they receive only the group message.
        boolean isIncludeSelf = false;
        // The first and last characters of ccUserIds are dropped before splitting on commas, so a
        // value like "[3,5]" yields the ids 3 and 5.
        if (!activity.ccUserIds.equals("")) {
            //有抄送人
            String[] split = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1).split(",");
            StringBuffer sb = new StringBuffer();
            for (String aSplit : split) {
                if (aSplit.equals(String.valueOf(activity.approvalUserId))) {
                    isIncludeSelf = true;
                }
                SDUserEntity userEntity = activity.userDao.getUserById(aSplit);
                sb.append(userEntity.getHxAccount());
                sb.append(",");
            }
            String s = sb.toString();
            // The copied users' accounts are joined with commas, and the trailing comma from the
            // loop is removed before sending.
            IMServiceProxy.getInstance().sendMessage(s.substring(0, s.length() - 1), chatKey);
        }
        // The approver gets their own message whenever they were not already among the copied
        // users.
        if (!isIncludeSelf) {
            //User + chatKey
            SDUserEntity userEntity = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(userEntity.getHxAccount(), chatKey);
        }
        AppCacheUtil.refresh(activity.getApplication());

        ToastUtil.showLongToast("提交成功！");

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
