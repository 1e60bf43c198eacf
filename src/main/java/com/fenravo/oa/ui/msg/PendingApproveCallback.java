/*
 * Loads pending approvals into the fragment's adapter and returns the server's total to
 * BaseHttpCallback. First load and refresh both clear the adapter before adding the page, so they
 * replace what is shown, while load more only appends the next page.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.PendingApproveInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

/**待批复列表 */
class PendingApproveCallback extends BaseHttpCallback{
	private final PendingApproveListFragment owner;

	PendingApproveCallback(PendingApproveListFragment owner, Class responseClass) {
		super(owner, responseClass);
		this.owner = owner;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		// The result must be a PendingApproveInfo, matching the class passed in by
		// PendingApproveListFragment.
		PendingApproveInfo approveInfo = (PendingApproveInfo) info.result;
		owner.adapter.clear();
		owner.adapter.addAll((approveInfo.getData()));
		owner.adapter.notifyDataSetChanged();
		return approveInfo.getTotal();
	}
	@Override
	protected int onLoadMore(SDResponseInfo info) {
			PendingApproveInfo approveInfo = (PendingApproveInfo) info.result;
			owner.adapter.addAll((approveInfo.getData()));
			owner.adapter.notifyDataSetChanged();
			return	approveInfo.getTotal();
	}
	@Override
	protected int onRefresh(SDResponseInfo info) {
		PendingApproveInfo	approveInfo = (PendingApproveInfo) info.result;
		owner.adapter.clear();
		owner.adapter.addAll((approveInfo.getData()));
		owner.adapter.notifyDataSetChanged();
		return approveInfo.getTotal();
	}

}
