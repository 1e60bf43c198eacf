/*
 * Handles the reply to an order submission. On success it sends an IM command built from
 * "saleproduct" to all cc users in one message. It also messages the approver separately, unless
 * the approver is already in the cc list. It then shows a toast, refreshes the app cache, sets
 * RESULT_OK and closes the form. On failure it only shows the server's message.
 */
package com.fenravo.oa.ui.crm.order;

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

class OrderSubmitCallback extends ResponseCallback {
    final OrderCreateActivity activity;

    OrderSubmitCallback(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo result) {
        // 向抄送人和审批人发送通知
        String contentCrm = ChatKeyUtil.buildCommand("saleproduct");

        // flag turns true when the approver's id is among the cc ids, so the approver gets only
        // one notification.
        boolean flag = false;
        if (!activity.ccUserIds.equals("")) {
            // Drops the first and last character before splitting on commas, so a value like
            // "[12,34]" yields the ids 12 and 34.
            String[] s = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1).split(",");
            StringBuffer sb = new StringBuffer();
            for (String uid : s) {
                if (uid.equals(String.valueOf(activity.approvalUserId))) flag = true;
                SDUserEntity ccUser = activity.userDao.getUserById(uid);
                // Users not found locally are skipped. Each account found is followed by a comma,
                // and the substring below trims the last one before sending.
                if (ccUser != null) sb.append(ccUser.getHxAccount()).append(",");
            }
            if (sb.length() > 0) {
                IMServiceProxy.getInstance().sendMessage(sb.toString().substring(0, sb.toString().length() - 1), contentCrm);
            }
        }

        if (!flag) {
            SDUserEntity userEntity = activity.userDao.getUserById(String.valueOf(activity.approvalUserId));
            IMServiceProxy.getInstance().sendMessage(userEntity.getHxAccount(), contentCrm);
        }
        ToastUtil.showLongToast(activity.getString(R.string.sumbit_data_success));
        AppCacheUtil.refresh(activity.getApplication());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
