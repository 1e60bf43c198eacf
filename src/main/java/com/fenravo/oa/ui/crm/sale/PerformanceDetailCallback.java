/*
 * Fills SDPerformanceDetailActivity from a performance-detail response. The header fields come
 * first: author and create time, department, readers and approval status. Then an ordered map of
 * label/value rows is handed to addDetailRows. Errors only show the message as a long toast.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.dao.Performance;
import com.fenravo.oa.bean.receiver.PerformanceDetailInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class PerformanceDetailCallback extends BaseCrmDetailCallback {
    final SDPerformanceDetailActivity activity;

    PerformanceDetailCallback(SDPerformanceDetailActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    public void handleResult(SDResponseInfo result) {
        // The cast assumes the result holds a PerformanceDetailInfo.
        Performance performance = ((PerformanceDetailInfo) result.getResult()).getData();
        activity.setUserInfo(String.valueOf(performance.getUserId()), performance.getCreateTime());
        activity.setDepartment("报告部门", performance.getDepartmentId());
        activity.setReadUsers(performance.getCc(), performance.getUserId());
        activity.setReadStatus(performance.getStatus(), performance.getApprovalUserId(), "业绩");

        // LinkedHashMap keeps insertion order, so the rows appear on screen in the order they are
        // put here.
        LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();
        detailMap.put("客户名称", performance.getCusName());
        detailMap.put("销售日期", DateUtil.formatDate(performance.getPfeTime()));
        detailMap.put("销售内容", performance.getContent());
        // Both amounts are shown as their string form followed by a unit suffix.
        detailMap.put("现金收入", performance.getPfeFinish() + "元");
        detailMap.put("合同金额", performance.getMoney() + "元");
        detailMap.put("备　　注", performance.getRemark());
        activity.addDetailRows(detailMap);
    }

    @Override
    public void handleError(HttpException exception, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
