/*
 * Keeps the storehouse query list adapter in step with paged responses. First load and refresh
 * clear the adapter before adding the built page, and load-more appends to it. Each hook returns
 * the response's total count to the base list callback.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkHouseReportInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class StorehouseQueryListCallback extends BaseListCallback {
    final SDCrmStorehouseQueryListActivity activity;

    @Override
    protected int onRefresh(SDResponseInfo info) {
        SDWorkHouseReportInfo reportInfo = (SDWorkHouseReportInfo)info.result;
        activity.adapter.clear();
        activity.adapter.addAll(activity.buildList(reportInfo.getData()));
        // Refresh notifies with notifyDataSetInvalidated, whereas first load and load-more use
        // notifyDataSetChanged.
        activity.adapter.notifyDataSetInvalidated();
        return reportInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        SDWorkHouseReportInfo reportInfo = (SDWorkHouseReportInfo)info.result;
        // There is no clear here, so the new page goes after the rows already shown, with no check
        // for duplicates.
        activity.adapter.addAll(activity.buildList(reportInfo.getData()));
        activity.adapter.notifyDataSetChanged();
        return reportInfo.getTotal();
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        SDWorkHouseReportInfo reportInfo = (SDWorkHouseReportInfo)info.result;
        activity.adapter.clear();
        activity.adapter.addAll(activity.buildList(reportInfo.getData()));
        activity.adapter.notifyDataSetChanged();
        return reportInfo.getTotal();
    }

    StorehouseQueryListCallback(SDCrmStorehouseQueryListActivity listActivity, Class clazz) {
        super(listActivity, clazz);
        activity = listActivity;
    }
}
