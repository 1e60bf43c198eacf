/*
 * After an approval on the cost list, parses the returned "data" into an SDCostEntity and puts it
 * into ApprovalCostActivity's adapter at each position whose task id matches. The applicant's user
 * record from the local userDao is attached first.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 审批后结果回调
 */
class CostUpdateCallback implements JsonResponseListener {
    final ApprovalCostActivity activity;

    CostUpdateCallback(ApprovalCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onSuccess(SDResponseInfo response, HashMap<String, Object> params) {
        try {
            String json;
            json = new JSONObject(response.result.toString())
                    .get("data").toString();
            SDCostEntity entity = activity.jsonUtils.fromJson(json, SDCostEntity.class);
            List<SDCostEntity> data = activity.costAdapter.getData();
            // The loop does not stop at the first match, so every row sharing the task id is
            // replaced at its own index.
            for(int i=0;i<data.size();i++){
                if(entity.getTaskId() == data.get(i).getTaskId()){
                    activity.costAdapter.removeItem(i);
                    int applyUserId = entity.getapplyUserId();
                    // The dao looks users up by string id, so the int is turned into a string by
                    // concatenation; 42 becomes "42".
                    entity.setUserEntity(activity.userDao.getUserById("" + applyUserId));
                    activity.costAdapter.setItem(entity,i);
                    activity.costAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Parse and lookup failures are caught and printed, and onSuccess returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {

    }

}
