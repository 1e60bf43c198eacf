/*
 * Parses a special work report detail response and hands it to the activity. The result is turned
 * to text with toString, decoded by activity.valueHelper into SDWorkReportInfo, then passed to
 * updateReport; progress is ignored.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * Approval special work report detail activity load callback
 */
class SpecialWorkReportDetailCallback implements JsonResponseListener{

    final ApprovalSpecialWorkReportDetailActivity activity;
    SpecialWorkReportDetailCallback(ApprovalSpecialWorkReportDetailActivity activity){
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

    /**
     * Failures are dropped, so the screen keeps the report it already shows.
     */
    @Override
    public void onFailure(Exception e){
    }
    
}
