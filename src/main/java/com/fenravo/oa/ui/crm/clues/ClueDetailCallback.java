package com.fenravo.oa.ui.crm.clues;

import com.fenravo.oa.bean.dao.ClueBean;
import com.fenravo.oa.bean.dao.ClueBeanDetilsReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

/**
 * Fills the clue detail screen from the detail response, then shows the replies.
 */
class ClueDetailCallback extends BaseCrmDetailCallback {
  final ClueDetilsActivity activity;

  ClueDetailCallback(ClueDetilsActivity paramClueDetilsActivity, Class receiverClass) {
    super(paramClueDetilsActivity, receiverClass);
    activity = paramClueDetilsActivity;
  }

  @Override
  public void handleResult(SDResponseInfo result) {
    ClueBeanDetilsReceiver localClueBeanDetilsReceiver = (ClueBeanDetilsReceiver) result
        .getResult();
    ClueBean localClueBean = localClueBeanDetilsReceiver.getData();
    activity.setUserInfo(localClueBean.getUserId(),
        localClueBean.getCreateTime());

    activity.setDepartment("提交部门", localClueBean.getDepartmentId());
    // The clue's userId must be numeric for Long.parseLong.
    activity.setReadUsers(localClueBean.getCc(),
        Long.parseLong(localClueBean.getUserId()));
    activity.setReadStatus(localClueBean.getStatus(),
        localClueBean.getApproveUserId(), "线索");

    // LinkedHashMap keeps insertion order, so rows appear exactly in the order put below.
    LinkedHashMap<String, String> details = new LinkedHashMap();
    details.put("线索标题", localClueBean.getName());
    details.put("线索客户", localClueBean.getCusName());
    details.put("联系方式", localClueBean.getContact());
    details.put("线索说明", localClueBean.getRemark());
    // The follow-up name comes from headId. The lookup must return a user, or getRealName throws.
    details.put("跟  进  人",
        activity.userDao.getUserById(String.valueOf(localClueBean.getHeadId()))
            .getRealName());
    activity.addDetailRows(details);
    activity.showReplies(localClueBeanDetilsReceiver.getReply());
  }

  @Override
  public void handleError(HttpException paramHttpException, String paramString) {
    ToastUtil.showLongToast(paramString);
  }
}
