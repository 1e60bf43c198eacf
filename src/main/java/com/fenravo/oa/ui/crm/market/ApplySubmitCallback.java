/*
 * Response callback for submitting a market application. On success it sends an IM command to the
 * chat account of every carbon-copy user and, unless the approver is among them, also to the
 * approver. It then refreshes the app cache, shows a success toast, sets RESULT_OK and finishes
 * the add activity. On failure it only shows a toast and leaves the activity open.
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

class ApplySubmitCallback extends ResponseCallback {
    final SDCrmMarketApplayAddActivity activity;

    ApplySubmitCallback(SDCrmMarketApplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        String msgType = ChatKeyUtil.buildCommand("market");
        boolean includeApproval = false;
        if (!activity.ccUserIds.equals("")) {
            // The first and last characters of ccUserIds are stripped before splitting, so
            // "[12,34]" becomes "12,34" and then {"12","34"}. Each id is compared to the approver
            // id as a string.
            String[] cc = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1).split(",");
            StringBuffer buffer = new StringBuffer();
            for (String str : cc) {
                if (str.equals(String.valueOf(activity.approvalUserId))) {
                    includeApproval = true;
                }
                SDUserEntity entity = activity.userDao.getUserById(str);
                String hx1 = entity.getHxAccount();
                buffer.append(hx1);
                buffer.append(",");
            }
            String hxs = buffer.toString();
            // Removes the trailing comma so all cc accounts go out as one comma-separated string
            // in a single message.
            IMServiceProxy.getInstance().sendMessage(hxs.substring(0,
                    hxs.length() - 1), msgType);
        }
        // Skips the second message when the approver has already received it as a cc recipient.
        if (!includeApproval) {
            // 传输数据环信接口
            SDUserEntity user = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            String hx = user.getHxAccount();
            IMServiceProxy.getInstance().sendMessage(hx, msgType);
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
