/*
 * After a contract is submitted, sends an IM message carrying the "salecontract" command key to
 * each CC user, then to the current user unless that user was already among the CC users. It then
 * refreshes the app cache, shows a success toast and closes ContractActivity with RESULT_OK. A
 * failure shows the server message.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;

import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContractSubmitCallback extends ResponseCallback {

    ContractActivity contractActivity;

    ContractSubmitCallback(ContractActivity contractActivity) {
        this.contractActivity = contractActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        String merge_chat_key = ChatKeyUtil.buildCommand("salecontract");
        boolean isInvolvePoster = false;
        // 给抄送人发送IM消息
        if (!contractActivity.ccUserIds.equals("")) {
            // ccUserIds is taken to carry one wrapping character at each end, and substring strips
            // them. For example, "[12,34]" becomes "12,34", which splits into "12" and "34".
            String ccids = contractActivity.ccUserIds.substring(1,
                    contractActivity.ccUserIds.length() - 1);
            String[] ccuserIds = ccids.split(",");
            StringBuffer cc_stringBuffer = new StringBuffer();
            for (String cc_user_id : ccuserIds) {
                // When the current user's own id is in the CC list, this flag suppresses the
                // separate sender message below, so that user receives one message rather than
                // two.
                if (cc_user_id.equals(String.valueOf(contractActivity.userId))) {
                    isInvolvePoster = true;
                }
                SDUserEntity cc_user = contractActivity.userDao.getUserById(cc_user_id);
                cc_stringBuffer.append(cc_user.getHxAccount());
                cc_stringBuffer.append(",");
            }
            // 向IM发送消息
            IMServiceProxy.getInstance().sendMessage(
                    cc_stringBuffer.toString().substring(0, cc_stringBuffer.toString().length() - 1),
                    merge_chat_key);
        }
        // 给发送人发送IM消息
        if (Long.parseLong(contractActivity.userId) > 0 && !isInvolvePoster) {
            SDUserEntity merge_sender =
                    contractActivity.userDao.getUserById(String.valueOf(contractActivity.userId));
            IMServiceProxy.getInstance().sendMessage(merge_sender.getHxAccount(), merge_chat_key);
        }

        AppCacheUtil.refresh(contractActivity.getApplication());
        ToastUtil.showLongToast("提交成功！");
        contractActivity.setResult(Activity.RESULT_OK);
        contractActivity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }

}
