/*
 * Reloads the travel shown on ApprovalTravelDetailActivity. activity.valueHelper parses the
 * response's string result into SDTravelDetailInfo, and its entity goes to updateTravel.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTravelDetailInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 * Travel detail activity page load callback
 */
class TravelDetailLoadCallback implements JsonResponseListener{
    final ApprovalTravelDetailActivity activity;
    TravelDetailLoadCallback(ApprovalTravelDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onProgress(int arg0, int arg1){

    }

    @Override
    public void onSuccess(SDResponseInfo result, HashMap<String, Object> cmd){
        SDTravelDetailInfo travelInfo = activity.valueHelper.fromJson((String) result.result,
                SDTravelDetailInfo.class);
        // A null parse result skips the update. Progress and failure callbacks do nothing, so the
        // screen keeps its old data.
        if(travelInfo != null){
            SDTravelEntity travelEntity = travelInfo.getData();
            activity.updateTravel(travelEntity);
        }
    }

    @Override
    public void onFailure(Exception e){

    }
    
}
