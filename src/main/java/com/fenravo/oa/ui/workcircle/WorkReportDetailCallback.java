/*
 * Parses a work report detail response into SDWorkReportInfo with activity.valueHelper, using the
 * result's toString text, and passes it to updateReport. Progress and failure are ignored, so a
 * failed reload leaves the shown report as it was.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * Approval work report detail activity load callback
 */
class WorkReportDetailCallback implements JsonResponseListener{

    final ApprovalWorkReportDetailActivity activity;
    WorkReportDetailCallback(ApprovalWorkReportDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onProgress(int arg0, int arg1){

    }

    @Override
    public void onSuccess(SDResponseInfo result, HashMap<String, Object> cmd){
        SDWorkReportInfo reportInfo = activity.valueHelper.fromJson(result.result.toString(), SDWorkReportInfo.class);
        activity.updateReport(reportInfo);
    }

    @Override
    public void onFailure(Exception e){
        
    }
    
}
