/*
 * Loads pages of special work reports into the activity's report adapter for BaseListCallback's
 * first-load, load-more and refresh cases. Each case returns the total from the response.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDWorkReport;
import com.fenravo.oa.ui.base.BaseListCallback;

class ApprovalSpecialWorkReportHandler extends BaseListCallback {
	
	final ApprovalSpecialWorkReportActivity activity;
	
	ApprovalSpecialWorkReportHandler(ApprovalSpecialWorkReportActivity activity,
			Class<?> responseInfo) {
		super(activity, responseInfo);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		// First load starts from an empty adapter, and loadReportData then adds the page.
		activity.reportAdapter.clear();
		SDWorkReport sdWorkReport = (SDWorkReport) info.result;
		activity.loadReportData(sdWorkReport);
		return sdWorkReport.getTotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo info) {
		SDWorkReport sdWorkReport = (SDWorkReport) info.result;
		// Load more keeps the rows already shown and appends the next page.
		activity.loadReportData(sdWorkReport);
		return sdWorkReport.getTotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo info) {
		activity.reportAdapter.clear();
		SDWorkReport sdWorkReport = (SDWorkReport) info.result;
		activity.loadReportData(sdWorkReport);
		// Only refresh forces a redraw here, after clearing and refilling.
		activity.reportAdapter.notifyDataSetChanged();
		return sdWorkReport.getTotal();
	}

}
