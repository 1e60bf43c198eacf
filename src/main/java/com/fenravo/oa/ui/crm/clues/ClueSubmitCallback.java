/*
 * After a successful clue save, sends an IM command to the cc users as one batch and to the
 * approver. It skips the separate approver message when the approver is already cc'd. It then
 * refreshes the app cache, shows a toast and closes the form with RESULT_OK. A failure only shows
 * the server's message.
 */
package com.fenravo.oa.ui.crm.clues;

import android.app.Activity;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.im.util.ChatKeyUtil;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ClueSubmitCallback extends ResponseCallback {
  final ClueActivity activity;

  ClueSubmitCallback(ClueActivity clueActivity) {
    activity = clueActivity;
  }

  @Override
  public void onSuccess(SDResponseInfo info) {
    String chatKey = ChatKeyUtil.buildCommand("saleclue");
    // set when the approver is already among the cc users
    int result = 0;
    if (!activity.ccUserIds.equals("")) {
      // ccStr holds the user ids comma-separated inside enclosing brackets
      String cc = activity.ccUserIds.substring(1, activity.ccUserIds.length() - 1);
      String[] ccIds = cc.split(",");
      StringBuffer sb = new StringBuffer();
      for (String c : ccIds) {
        if (c.equals(String.valueOf(activity.approvalUserId))) {
          result = 1;
        }
        SDUserEntity user =activity.userDao.getUserById(c);
        sb.append(user.getHxAccount()).append(",");
      }
      // Drops the trailing comma, giving one comma-joined receiver string for a single send.
      String receiver = sb.toString().substring(0, sb.toString().length() - 1);
      IMServiceProxy.getInstance().sendMessage(receiver, chatKey);
    }

    // Example: with approver 7 and cc "[4,7]", result is 1, so 7 is messaged only once, through
    // the cc batch.
    if ((activity.approvalUserId > 0L) && (result == 0)) {
      SDUserEntity approver = activity.userDao.getUserById(
          String.valueOf(activity.approvalUserId));
      String receiver = approver.getHxAccount();
    IMServiceProxy.getInstance().sendMessage(receiver, chatKey);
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
