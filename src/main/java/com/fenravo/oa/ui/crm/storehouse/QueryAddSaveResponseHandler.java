/*
 * Handles the server reply to the storehouse query save. On status 200 it sends an instant-message
 * command built from "storebis" to the resolved cc users and to the approver, refreshes the app
 * cache, shows a success toast, and returns RESULT_OK before closing the activity. Another status
 * only reaches the debug log, and a network failure shows a failure toast. All state is read
 * through the click listener that created this handler.
 */
package com.fenravo.oa.ui.crm.storehouse;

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

class QueryAddSaveResponseHandler extends ResponseCallback {
    final QueryAddSaveClickListener listener;

    QueryAddSaveResponseHandler(QueryAddSaveClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(SDResponseInfo res) {

        SDLogUtil.debug("status=" + res.getStatus()
                + ",result=" + res.getResult());
        // 1.解析返回
        if (res.getStatus() == 200) {
            String key = ChatKeyUtil.buildCommand("storebis");
            // Set when the approver's id is among the cc entries, so the approver gets the cc
            // message and is not sent a second one below.
            boolean isApprover = false;
            // 发送给抄送人
            if (!listener.activity.ccUserIds.equals("")) {
                // Drops the first and last characters, then splits on commas, e.g. "[3,5]" gives
                // "3" and "5". Ids that do not resolve in userDao are skipped.
                String[] cc = listener.activity.ccUserIds.substring(1, listener.activity.ccUserIds.length() - 1).split(",");
                StringBuffer ccTos = new StringBuffer();

                for (String u : cc) {
                    // Exact string equality with the approver id, e.g. approver 5 matches the
                    // entry "5".
                    if (u.equals(String.valueOf(listener.activity.approvalUserId))) {
                        isApprover = true;
                    }
                    SDUserEntity ccUser = listener.activity.userDao.getUserById(u);
                    if (ccUser != null) {
                        ccTos.append(ccUser.getHxAccount());
                        ccTos.append(",");
                    }
                }
                // Each resolved account is followed by a comma, and the last one is cut, so the
                // recipients go out as one string such as "a,b". When no cc id resolves, no cc
                // message is sent.
                if (ccTos.length() > 0) {
                    IMServiceProxy.getInstance().sendMessage(
                            ccTos.toString().substring(0, ccTos.toString().length() - 1),
                            key);
                }
            }
            if (!isApprover) {
                // Also reached when approvalUserId is zero or less; that value is then looked up,
                // and a null result skips sending.
                SDUserEntity su = listener.activity.userDao.getUserById(String.valueOf(listener.activity.approvalUserId));
                if (su != null) {
                    IMServiceProxy.getInstance().sendMessage(
                            su.getHxAccount(),
                            key);
                }
            }

            // 清缓存
            AppCacheUtil.refresh(listener.activity.getApplication());
            ToastUtil.showLongToast(listener.activity.getString(R.string.contract_found_success));
            // The caller sees RESULT_OK only after the messages and the cache refresh above have
            // run.
            listener.activity.setResult(SDCrmStorehouseApplayAddActivity.RESULT_OK);
            listener.activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // Covers only the HTTP failure path; a non-200 status arrives in onSuccess and shows no
        // toast.
        ToastUtil.showLongToast(listener.activity.getString(R.string.fail));
    }
}
