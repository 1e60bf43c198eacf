/*
 * Runs after a market research record is submitted. On success it sends an IM command message to
 * the copied users and to the approver, refreshes the app cache, shows a success toast, and closes
 * the form with RESULT_OK. On failure it only shows the add-failed toast.
 */
package com.fenravo.oa.ui.crm.market;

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

class MarketResearchAddCallback extends ResponseCallback {

    private final SDCrmMarketResearchAddActivity activity;

    MarketResearchAddCallback(SDCrmMarketResearchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        String chatKey = ChatKeyUtil.buildCommand("marketsurvey");
        // Tracks whether the approver is also among the copied users, so the approver is not
        // messaged a second time.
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
            // All copied users' accounts go in one message as a comma-joined string, with the
            // trailing comma from the loop cut off.
            IMServiceProxy.getInstance().sendMessage(s.substring(0, s.length() - 1), chatKey);
        }
        // The approver gets a separate message only when an approver is set (id above zero) and
        // was not already among the copied users.
        if (activity.approvalUserId > 0 && !isIncludeSelf) {
            SDUserEntity userEntity = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(userEntity.getHxAccount(), chatKey);
        }
        AppCacheUtil.refresh(activity.getApplication());
        ToastUtil.showLongToast(activity.getString(R.string.add_success));

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(activity.getString(R.string.add_fail));
    }
}
