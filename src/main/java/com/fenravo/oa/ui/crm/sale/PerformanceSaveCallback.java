/*
 * Handles the reply to a performance save. On status 200 it sends a "performance" command message
 * through IMServiceProxy to the cc users and to the approver, without messaging the approver twice
 * when they are also in cc. It then refreshes the app cache, shows a toast, returns RESULT_OK and
 * finishes the add screen. Any other status does nothing, and a request failure shows a generic
 * failure toast.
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

class PerformanceSaveCallback extends ResponseCallback {
  final PerformanceSaveClickListener listener;

  PerformanceSaveCallback(PerformanceSaveClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(SDResponseInfo responseInfo) {
    SDLogUtil.debug("status=" + responseInfo.getStatus() + ",result="
        + responseInfo.getResult());
    if (responseInfo.getStatus() == 200) {
      // 发送透传数据到抄送人
      String msgContent = ChatKeyUtil.buildCommand("performance");
      // Set to true when the approver's id appears in the cc list, since the cc message then
      // covers them.
      boolean haveSent = false;
      // An empty cc skips notification. Otherwise the first and last characters are stripped, so
      // "[3,7]" gives ids "3" and "7". Ids that do not resolve in userDao are skipped.
      if (!listener.activity.ccUserIds.equals("")) {
        StringBuffer hxAccounts = new StringBuffer();
        String[] ccIds = listener.activity.ccUserIds.substring(1, listener.activity.ccUserIds.length() - 1)
            .split(",");
        for (String id : ccIds) {
          if (id.equals(String.valueOf(listener.activity.approvalUserId))) {
            haveSent = true;
          }
          SDUserEntity ccUser = listener.activity.userDao.getUserById(id);
          if (ccUser != null) {
            hxAccounts.append(ccUser.getHxAccount());
            // Each account is followed by a comma, and the trailing one is dropped before sending,
            // so accounts a and b go out as "a,b".
            hxAccounts.append(",");
          }
        }
        // Skips sending when no cc id resolved to a user.
        if (hxAccounts.length() > 0) {
          IMServiceProxy.getInstance().sendMessage(
              hxAccounts.toString().substring(0, hxAccounts.toString().length() - 1), msgContent);
        }
      }
      // 发送信息到审批人
      if (listener.activity.approvalUserId > 0) {
        if (!haveSent) {
          SDUserEntity user =
              listener.activity.userDao.getUserById(String
                  .valueOf(listener.activity.approvalUserId));
          IMServiceProxy.getInstance().sendMessage(user.getHxAccount(), msgContent);
        }
      }
      // The cache refresh, toast and finish run after messaging, and only on status 200.
      AppCacheUtil.refresh(listener.activity.getApplication());
      ToastUtil.showLongToast(listener.activity.getString(R.string.contract_found_success));
      listener.activity.setResult(Activity.RESULT_OK);
      listener.activity.finish();
    }
  }

  @Override
  public void onFailure(HttpException e, String msg) {
    ToastUtil.showLongToast(listener.activity.getString(R.string.fail));
  }
}
