/*
 * Fills the clue detail screen from the detail response. It sets the submitter and creation time,
 * the department, the cc readers and the read/approval status. It then adds an ordered table of
 * clue fields and the replies. Errors only show the message as a toast.
 */
package com.fenravo.oa.ui.crm.clues;

import com.fenravo.oa.bean.dao.ClueBean;
import com.fenravo.oa.bean.dao.ClueBeanDetilsReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class ClueDetailCallback extends BaseCrmDetailCallback {
  final ClueDetilsActivity activity;

  ClueDetailCallback(ClueDetilsActivity clueDetilsActivity, Class receiverClass) {
    super(clueDetilsActivity, receiverClass);
    activity = clueDetilsActivity;
  }

  @Override
  public void handleResult(SDResponseInfo result) {
    ClueBeanDetilsReceiver receiver = (ClueBeanDetilsReceiver) result
        .getResult();
    ClueBean clue = receiver.getData();
    activity.setUserInfo(clue.getUserId(),
        clue.getCreateTime());

    activity.setDepartment("提交部门", clue.getDepartmentId());
    // The submitter id string is parsed as a long; a non-numeric value throws here.
    activity.setReadUsers(clue.getCc(),
        Long.parseLong(clue.getUserId()));
    activity.setReadStatus(clue.getStatus(),
        clue.getApproveUserId(), "线索");

    // LinkedHashMap keeps insertion order, so rows appear exactly in the order they are put below.
    LinkedHashMap<String, String> details = new LinkedHashMap();
    details.put("线索标题", clue.getName());
    details.put("线索客户", clue.getCusName());
    details.put("联系方式", clue.getContact());
    details.put("线索说明", clue.getRemark());
    // The follow-up person is looked up by headId in the local user store and shown by real name.
    details.put("跟  进  人",
        activity.userDao.getUserById(String.valueOf(clue.getHeadId()))
            .getRealName());
    activity.addDetailRows(details);
    activity.showReplies(receiver.getReply());
  }

  @Override
  public void handleError(HttpException error, String msg) {
    ToastUtil.showLongToast(msg);
  }
}
