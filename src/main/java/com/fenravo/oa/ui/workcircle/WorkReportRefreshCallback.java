/*
 * Replaces one work report in the list after its detail is fetched again. activity.jsonUtils
 * parses the response text. Any item with a matching task id is swapped for the fresh entity,
 * which gets its applicant's user record, and the list redraws.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Approval work report activity refresh call back
 */
class WorkReportRefreshCallback implements JsonResponseListener{
    final ApprovalWorkReportActivity activity;
    WorkReportRefreshCallback(ApprovalWorkReportActivity activity){
        this.activity=activity;
    }

    @Override
    public void onProgress(int arg0, int arg1){

    }
    @Override
    public void onSuccess(SDResponseInfo result, HashMap<String, Object> cmd){
        SDWorkReportInfo sdworkReportInfo = activity.jsonUtils.fromJson(result.result.toString(),
                SDWorkReportInfo.class);
        SDWorkReportEntity entity = sdworkReportInfo.getData();
        List<SDWorkReportEntity> list = activity.adapter.getData();
        for(int i=0;i<list.size();i++){
            if(entity.getTaskId()==list.get(i).getTaskId()){
                // The old item is removed and the fresh entity is set at the same index i. The
                // entity gets its applicant's user record before the adapter redraws.
                activity.adapter.removeItem(i);
                activity.adapter.setItem(entity, i);
                String userId=entity.getApplyUserId();
                entity.setUserEntity(activity.userDao.getUserById(userId));
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Exception e){
    }
    
}
