/*
 * Handles the server's reply to saving a new sale application. On status 200 it sends an IM
 * command to each cc user found locally, and also to the approver unless the approver was among
 * them. It then refreshes the app cache, shows a success toast and closes the add screen with
 * RESULT_OK. It reads the cc ids, approver id and user DAO from the add activity through the save
 * listener.
 */
package com.fenravo.oa.ui.crm.sale;

import android.app.Activity;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SaleApplySaveCallback extends ResponseCallback
{
    final SaleApplySaveClickListener listener;
    
    SaleApplySaveCallback(SaleApplySaveClickListener listener)
    {
        super();
        this.listener = listener;
    }
    
    @Override
    public void onSuccess(SDResponseInfo response)
    {
        SDLogUtil.debug("status=" + response.getStatus() + ",result=" + response.getResult());
        // Any other status goes to onFailure, which shows the failure toast.
        if (response.getStatus() == 200) {
            String pushMsg = ChatKeyUtil.buildCommand("sale");
            StringBuffer sb = new StringBuffer();
            String[] cs = null;
            // m records whether the approver is already a cc recipient, so the approver is not
            // messaged twice.
            boolean m = false;
            // An empty cc string skips the whole cc step and leaves m false, so the approver is
            // still messaged.
            if (!listener.activity.ccUserIds.equals("")) {
                // the cc ids come wrapped in brackets, e.g. [1,2]
                String copyCC = listener.activity.ccUserIds.substring(1, listener.activity.ccUserIds.length() - 1);
                // For example, "[1,2]" becomes "1,2" and then ["1","2"]. Ids with no local user
                // are skipped.
                cs = copyCC.split(",");
                for (String c : cs) {
                    if (c.equals(String.valueOf(listener.activity.approvalUserId))) {
                        m = true;
                    }
                    SDUserEntity ccUser = listener.activity.userDao.getUserById(c);
                    if (ccUser != null) {
                        sb.append(ccUser.getHxAccount());
                        sb.append(",");
                    }
                }
                // The trailing comma is cut off so that every cc account goes in one
                // comma-separated send; for example, "a,b," becomes "a,b".
                if (sb.length() > 0) {
                    IMServiceProxy.getInstance().sendMessage(sb.toString().substring(0, sb.toString().length() - 1), pushMsg);
                }
            }
            if (!m) {
                SDUserEntity user = listener.activity.userDao.getUserById(String.valueOf(listener.activity.approvalUserId));
                IMServiceProxy.getInstance().sendMessage(user.getHxAccount(), pushMsg);
            }
            AppCacheUtil.refresh(listener.activity.getApplication());
            ToastUtil.showLongToast(listener.activity.getString(R.string.contract_found_success));
            listener.activity.setResult(Activity.RESULT_OK);
            listener.activity.finish();
        }
    }
    
    @Override
    public void onFailure(HttpException error, String errorMsg)
    {
        ToastUtil.showLongToast(listener.activity.getString(R.string.fail));
    }
}
