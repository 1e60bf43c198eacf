/*
 * Reads the "data" member of an approval response as an SDCostEntity through the activity's
 * valueHelper and passes it to onApprovalUpdate; progress and failure are ignored.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 审批回调
 */
class CostDetailUpdateCallback implements JsonResponseListener {
    final ApprovalCostDetailActitivty activity;

    CostDetailUpdateCallback(ApprovalCostDetailActitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onSuccess(SDResponseInfo response, HashMap<String, Object> params) {
        // Any parse failure, including a missing "data" key, is caught and only printed, so the
        // screen stays as it was.
        try {
            String json;
            json = new JSONObject(response.result.toString())
                    .get("data").toString();
            SDCostEntity entity = activity.valueHelper.fromJson(json, SDCostEntity.class);
            activity.onApprovalUpdate(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
