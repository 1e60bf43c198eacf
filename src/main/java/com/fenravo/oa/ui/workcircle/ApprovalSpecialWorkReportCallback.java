/*
 * After one report's detail is fetched, puts the fresh entity in place of the matching row in the
 * report list. Rows are matched by task id. The new entity gets its applicant's user record from
 * the local user store, and the adapter is told to redraw. Progress and failure callbacks do
 * nothing.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReportInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;
import java.util.List;

class ApprovalSpecialWorkReportCallback implements JsonResponseListener {
	
	final ApprovalSpecialWorkReportActivity activity;
	
	ApprovalSpecialWorkReportCallback(ApprovalSpecialWorkReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgress(int current, int total) {
	}

	@Override
	public void onSuccess(SDResponseInfo sdResponseInfo,
			HashMap<String, Object> params) {
		SDWorkReportEntity sdReportLaunch = activity.jsonUtils
				.fromJson(sdResponseInfo.result.toString(),
						SDWorkReportInfo.class).getData();
		List<SDWorkReportEntity> sdWorkReportList = activity.reportAdapter.getData();
		for (int i = 0; i < sdWorkReportList.size(); i++) {
			if (sdReportLaunch.getTaskId() == sdWorkReportList.get(i)
					.getTaskId()) {
				// The old row is removed and the new entity is set at the same index i, so the
				// list order stays unchanged. The loop keeps scanning after a match.
				activity.reportAdapter.removeItem(i);
				String applyUserId = sdReportLaunch.getApplyUserId();
				SDUserEntity sdUserEntity = activity.userDao.getUserById(applyUserId);
				sdReportLaunch.setUserEntity(sdUserEntity);
				activity.reportAdapter.setItem(sdReportLaunch, i);
				activity.reportAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(Exception e) {
	}
}
