/*
 * Refreshes one travel entry after its detail is fetched. The response string becomes
 * SDTravelDetailInfo, and the list item whose task id matches the fetched entity is replaced in
 * place, then the adapter redraws.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTravelDetailInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

/**
 *Travel list activity detail load call back
 */
class TravelDetailCallback implements JsonResponseListener{

    final ApprovalTravelActivity activity;
    TravelDetailCallback(ApprovalTravelActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onProgress(int arg0, int arg1){

    }

    @Override
    public void onSuccess(SDResponseInfo result, HashMap<String, Object> cmd){
        // result.result is cast to String, so this callback expects the raw JSON text, not a
        // parsed object.
        SDTravelDetailInfo detailInfo = activity.typeProvider.fromJson((String) result.result,
                SDTravelDetailInfo.class);
        if(detailInfo != null){
            SDTravelEntity entity = detailInfo.getData();
            for(int i=0;i<activity.travelList.size();i++){
                // Every matching position is replaced and notified; with no match the list stays
                // as it was.
                if(entity.getTaskId()==((SDTravelEntity) activity.travelList.get(i)).getTaskId()){
                    activity.travelList.remove(i);
                    activity.travelList.add(i, entity);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e){
    }
    
}
