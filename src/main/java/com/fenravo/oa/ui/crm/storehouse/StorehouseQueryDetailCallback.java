/*
 * Fills the storehouse query detail screen once the detail request returns. handleResult unpacks
 * the report entity and passes the submitter, department, cc readers and approval status to the
 * activity, then adds three labelled text rows and the replies. handleError only shows the server
 * message as a long toast.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWHReportInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class StorehouseQueryDetailCallback extends BaseCrmDetailCallback {
    final SDCrmStorehouseQueryDetailActivity activity;

    StorehouseQueryDetailCallback(SDCrmStorehouseQueryDetailActivity detailActivity, Class clazz) {
        super(detailActivity, clazz);
        activity = detailActivity;
    }

    @Override
    public void handleResult(SDResponseInfo info) {
        SDWHReportInfo reportInfo = (SDWHReportInfo)info.getResult();
        SDWorkHouseReportEntity entity = reportInfo.getData();
    	// The numeric user id is turned into a string here, while setReadUsers below gets the same
    	// id as it is.
    	activity.setUserInfo(String.valueOf(entity.getUserId()), entity.getCreateTime());
    	activity.setDepartment("提交部门", entity.getDepartmentId());
    	activity.setReadUsers(entity.getCc(), entity.getUserId());
    	activity.setReadStatus(entity.getStatus(), entity.getApproveUserId(), "仓库");
        LinkedHashMap map = new LinkedHashMap();
        map.put("查询标题", entity.getTitle());
        map.put("查询内容", entity.getContent());
        // String.valueOf turns a null remark into the text "null" instead of failing, unlike title
        // and content, which are put in as they are.
        map.put("查询说明", String.valueOf(entity.getRemark()));
        activity.addDetailRows(map);
        activity.showReplies(reportInfo.getReply());
    }

    @Override
    public void handleError(HttpException e, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
