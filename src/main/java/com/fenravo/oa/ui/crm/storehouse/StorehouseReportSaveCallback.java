/*
 * Handles the reply to a storehouse report save. On status 200 it sends an IM command message to
 * the cc users and the approver, refreshes the app cache, shows a success toast and closes the add
 * screen. Any other status does nothing, and a network failure only shows a failure toast.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class StorehouseReportSaveCallback extends ResponseCallback {
    final StorehouseReportSaveClickListener listener;

    @Override
    public void onSuccess(SDResponseInfo info) {
        SDLogUtil.debug((new StringBuilder()).append("status=").append(info.getStatus()).append(",result=").append(info.getResult()).toString());
        if (info.getStatus() == 200) {
            String message = ChatKeyUtil.buildCommand("store");
            boolean approverInCc = false;
            // Notify every cc user; the approver is notified separately unless already among them
            if (!listener.activity.ccUserIds.equals("")) {
                // Drops the first and last character before splitting, so "[3,7]" becomes "3,7"
                // and then the ids 3 and 7.
                String ids = listener.activity.ccUserIds.substring(1, listener.activity.ccUserIds.length() - 1);
                String userIds[] = ids.split(",");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < userIds.length; i++) {
                    if (userIds[i].equals(String.valueOf(listener.activity.approvalUserId))) {
                        approverInCc = true;
                    }
                    // Users missing from the local user store get no message, but a match with the
                    // approver above still counts.
                    SDUserEntity ccUser = listener.activity.userDao.getUserById(userIds[i]);
                    if (ccUser != null) {
                        buffer.append(ccUser.getHxAccount());
                        buffer.append(",");
                    }
                }

                if (buffer.length() > 0) {
                    // The trailing comma is cut off, so ids 3 and 7 with accounts a and b give a
                    // single send to "a,b".
                    IMServiceProxy.getInstance().sendMessage(buffer.toString().substring(0, buffer.toString().length() - 1), message);
                }
            }
            if (!approverInCc) {
                // The approver must exist in the local user store, because getHxAccount is called
                // on the lookup result without a null check.
                SDUserEntity user = listener.activity.userDao.getUserById(String.valueOf(listener.activity.approvalUserId));
                IMServiceProxy.getInstance().sendMessage(user.getHxAccount(), message);
            }
            AppCacheUtil.refresh(listener.activity.getApplication());
            ToastUtil.showLongToast(listener.activity.getString(R.string.contract_found_success));
            // RESULT_OK tells the opener the save succeeded.
            listener.activity.setResult(Activity.RESULT_OK);
            listener.activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showLongToast(listener.activity.getString(R.string.fail));
    }

    StorehouseReportSaveCallback(StorehouseReportSaveClickListener clickListener) {
        listener = clickListener;
    }
}
