/*
 * Passes the report entity from a successful detail response to the report list detail activity's
 * showDetails. On failure it only shows the server message as a long toast and leaves the screen
 * as it was.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWHReportInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class StorehouseReportListDetailCallback extends BaseCrmDetailCallback {
    final SDCrmStorehouseReportListDetailActivity activity;

    @Override
    public void handleResult(SDResponseInfo info) {
        // The result is cast to SDWHReportInfo, so the response must have been parsed as that
        // class through the clazz given to the constructor.
        SDWHReportInfo reportInfo = (SDWHReportInfo)info.getResult();
        SDWorkHouseReportEntity entity = reportInfo.getData();
        activity.showDetails(entity);
    }

    @Override
    public void handleError(HttpException e, String msg) {
        ToastUtil.showLongToast(msg);
    }

    StorehouseReportListDetailCallback(SDCrmStorehouseReportListDetailActivity detailActivity, Class clazz) {
        super(detailActivity, clazz);
        activity = detailActivity;
    }
}
