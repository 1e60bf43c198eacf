/*
 * Loads pages of work reports through activity.bindReports. First load and refresh clear the
 * adapter first, and load-more appends. Each one returns the report total to BaseListCallback.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReport;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * Approval work report activity page load callback
 */
class WorkReportListRequestCallback extends BaseListCallback{

    final ApprovalWorkReportActivity activity;
    WorkReportListRequestCallback(ApprovalWorkReportActivity activity, Class entityClazz){
        super(activity, entityClazz);
        this.activity=activity;
    }
    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo){
        // The clear comes before the bind, so the adapter is empty when bindReports adds the new
        // page.
        activity.adapter.clear();
        SDWorkReport workReport = (SDWorkReport) responseInfo.result;
        activity.bindReports(workReport);
        return workReport.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo){
        SDWorkReport workReport = (SDWorkReport) responseInfo.result;
        activity.bindReports(workReport);
        return workReport.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo){
        activity.adapter.clear();
        SDWorkReport workReport = (SDWorkReport) responseInfo.result;
        activity.bindReports(workReport);
        // Only refresh calls notifyDataSetChanged itself in this class.
        activity.adapter.notifyDataSetChanged();
        return workReport.getTotal();
    }
    
}
