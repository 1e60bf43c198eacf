/*
 * Handles the two entries of the options menu on the special work report approval screen. Entry 0
 * opens the compose screen for a new report. Entry 1 opens a search view over the report list,
 * filtered by the company and user ids stored in preferences. Any other index does nothing.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.lidroid.xutils.http.RequestParams;

class ActionClickListener implements ItemClickListener {

	final ApprovalSpecialWorkReportActivity activity;
	
	ActionClickListener(ApprovalSpecialWorkReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View anchorView, int which) {
		switch (which) {
		case 0: {
			Intent intent = new Intent(activity,
					SendSpecialWorkReportActivity.class);
			// The compose screen's result returns to the activity under request code 1.
			activity.startActivityForResult(intent, 1);
		}
			break;
		case 1: {
			RequestParams params = new RequestParams();
			// Each id is read with "" as the default. applyUserId and approvelUserId both receive
			// the same stored user id.
			params.c("companyid", PrefsUtil.get(activity,
					"company_id", "").toString());
			// 谁创建
			params.c("applyUserId", PrefsUtil.get(activity,
					"user_id", "").toString());
			// 审批人id
			params.c("approvelUserId", PrefsUtil.get(activity,
					"user_id", "").toString());

			// The search reuses the list adapter's class, matches on the title field, and parses
			// results through WorkReportListType.
			new SearchUtils()
					.setUrl(
							UrlBuilder.create()
									.append("specialworkreport")
									.append("list").toString())
					.setAdapter(activity.reportAdapter.getClass())
					.setUserParams("applyUserId")
					.setListType(
							new WorkReportListType(this).getType())
					.setCondition(new String[] { "title", })
					.setParams(params).startSearchView(activity);
		}
			break;
		}

	}

}
