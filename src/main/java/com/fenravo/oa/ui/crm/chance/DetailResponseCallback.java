/*
 * Fills ChanceDetilsActivity from a successful chance/show reply, and shows the message in a toast
 * on failure. handleResult takes the ChanceBean and the reply list from the receiver, and sets the
 * submitter, department, cc readers and read status through the activity. It then adds the
 * labelled field rows in insertion order, which the LinkedHashMap keeps, and shows the replies.
 */
package com.fenravo.oa.ui.crm.chance;

import com.fenravo.oa.bean.dao.ChanceBean;
import com.fenravo.oa.bean.dao.ChanceBeanDetilsReceiver;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class DetailResponseCallback extends BaseCrmDetailCallback
{

    DetailResponseCallback(ChanceDetilsActivity chancedetilsactivity, Class class1)
    {
        super(chancedetilsactivity, class1);
        activity = chancedetilsactivity;
    }

    @Override
    public void handleError(HttpException httpexception, String s)
    {
        ToastUtil.showLongToast(s);
    }

    @Override
    public void handleResult(SDResponseInfo sdresponseinfo)
    {
        ChanceBeanDetilsReceiver receiver = (ChanceBeanDetilsReceiver)sdresponseinfo.getResult();
        ChanceBean chancebean = receiver.getData();
        activity.setUserInfo(chancebean.getUserId(), chancebean.getCreateTime());
        activity.setDepartment("\u63d0\u4ea4\u90e8\u95e8", chancebean.getDepartmentId());
        // The submitter's id is parsed to a long here, so a non-numeric userId throws
        // NumberFormatException.
        activity.setReadUsers(chancebean.getCc(), Long.parseLong(chancebean.getUserId()));
        activity.setReadStatus(chancebean.getStatus(), chancebean.getApproveUserId(), "\u673a\u4f1a");
        LinkedHashMap map = new LinkedHashMap();
        map.put("\u673a \u4f1a \u6807 \u9898", chancebean.getName());
        map.put("\u51c6\u5ba2\u6237\u540d\u79f0", chancebean.getCusName());
        map.put("\u8054 \u7cfb \u65b9 \u5f0f", chancebean.getContact());
        // Level is treated as one-based: level 1 reads salePhases index 0, and ChanceActivity
        // sends its picked stage id plus one. A level outside 1 to the list size throws
        // IndexOutOfBoundsException.
        map.put("\u9500 \u552e \u9636 \u6bb5", ((SDDictionaryEntity)activity.salePhases.get(chancebean.getLevel() - 1)).getdictName());
        map.put("\u673a \u4f1a \u8bf4 \u660e", chancebean.getDescription());
        // The follow-up person's name is looked up locally from headId.
        map.put("\u8ddf\u3000\u8fdb\u3000\u4eba", activity.userDao.getUserById(String.valueOf(chancebean.getHeadId())).getRealName());
        activity.addDetailRows(map);
        activity.showReplies(receiver.getReply());
    }

    final ChanceDetilsActivity activity;
}
