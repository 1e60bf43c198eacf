/*
 * Takes the JSON reply for one leave record, turns its data member into an SDLeaveEntity and hands
 * it to the activity's onApprovalUpdate. Progress and failure callbacks do nothing.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

class ApprovalLeaveDetailCallback implements JsonResponseListener {
	
	final ApprovalLeaveDetailActivity activity;
	
	ApprovalLeaveDetailCallback(ApprovalLeaveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int current, int total) {
		
	}

	@Override
	public void onSuccess(SDResponseInfo sdResponseInfo,
			HashMap<String, Object> params) {
		// Parsing happens in two passes: first into a Gson JsonObject to reach the data member,
		// then that member's text into the entity.
		SDLeaveEntity sdReportLaunch = activity.valueHelper
				.fromJson(activity.jsonUtils.fromJson(sdResponseInfo.result.toString(),
						com.google.gson.JsonObject.class).get("data").toString(),
						SDLeaveEntity.class);
		activity.onApprovalUpdate(sdReportLaunch);
	}

	@Override
	public void onFailure(Exception e) {
		
	}
}
