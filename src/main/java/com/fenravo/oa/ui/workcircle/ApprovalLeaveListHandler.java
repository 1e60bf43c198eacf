/*
 * Feeds pages of leave records into the activity's leave adapter for the first-load, load-more and
 * refresh cases of BaseListCallback. Each case returns the total count carried by the response.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDLeave;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ApprovalLeaveListHandler extends BaseListCallback {
	
	final ApprovalLeaveActivity activity;
	
	ApprovalLeaveListHandler(ApprovalLeaveActivity activity,
			Class<?> responseInfo) {
		super(activity, responseInfo);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		// First load and refresh clear the adapter before adding the page. Load more appends to
		// the rows already shown.
		activity.leaveAdapter.clear();
		SDLeave sdLeave = (SDLeave) info.result;
		activity.loadLeaveData(sdLeave);
		return sdLeave.getTotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo info) {
		SDLeave sdLeave = (SDLeave) info.result;
		activity.loadLeaveData(sdLeave);
		return sdLeave.getTotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo info) {
		if (activity.leaveAdapter != null) {
			activity.leaveAdapter.clear();
		} 
		SDLeave sdLeave = (SDLeave) info.result;
		activity.loadLeaveData(sdLeave);
		// Only refresh asks the adapter to redraw after refilling it.
		activity.leaveAdapter.notifyDataSetChanged();
		return sdLeave.getTotal();
	} 
}
