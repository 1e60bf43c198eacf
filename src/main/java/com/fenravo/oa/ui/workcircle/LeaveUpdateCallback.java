/*
 * After an approval on the leave list, puts the returned SDLeaveEntity into
 * ApprovalLeaveActivity's leaveAdapter at each row whose task id matches. The applicant's user
 * record from the local userDao is attached first.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * 审批后结果回调
 */
class LeaveUpdateCallback implements JsonResponseListener {
    final ApprovalLeaveActivity activity;

    LeaveUpdateCallback(ApprovalLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onSuccess(SDResponseInfo response, HashMap<String, Object> params) {
        // Parsing runs in two steps with jsonUtils: the whole result becomes a Gson JsonObject,
        // then its "data" member becomes an SDLeaveEntity. Nothing here catches a parse exception.
        SDLeaveEntity entity = activity.jsonUtils.fromJson(activity.jsonUtils.fromJson(response.result.toString(),
                com.google.gson.JsonObject.class).get("data"), SDLeaveEntity.class);
        List<SDLeaveEntity> data = activity.leaveAdapter.getData();
        // Every row sharing the task id is replaced, not only the first.
        for (int i = 0; i < data.size(); i++) {
            if (entity.getTaskId() == data.get(i).getTaskId()) {
                activity.leaveAdapter.removeItem(i);
                int applyUserId = entity.getapplyUserId();
                // The dao takes a string id, so 42 is looked up as "42".
                entity.setUserEntity(activity.userDao.getUserById("" + applyUserId));
                activity.leaveAdapter.setItem(entity, i);
                activity.leaveAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
