/*
 * Feeds each server page of daily reports into DailyReportListFragment: it stores the response,
 * attaches authors, fills author and commenter names, appends the page to the adapter and returns
 * the server's total to BaseHttpCallback. First load and refresh build a fresh adapter before
 * appending, while load more appends to the existing one.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDDailyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

/**日报列表*/
class DailyListCallback extends BaseHttpCallback{
	private final DailyReportListFragment owner;

	DailyListCallback(DailyReportListFragment owner, Class responseClass) {
		super(owner, responseClass);
		this.owner = owner;
		
	}

	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		owner.info = (SDDailyInfo) info.result;
		owner.setupAdapter();
		owner.dailies = owner.attachUsers(owner.info.getData());
		owner.fillCommentNames();
		owner.updateAdapter(owner.dailies);
		return owner.info.getTotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo info) {
		owner.info = (SDDailyInfo) info.result;
		owner.dailies = owner.attachUsers(owner.info.getData());
		owner.fillCommentNames();
		owner.updateAdapter(owner.dailies);
		return owner.info.getTotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo info) {
		// The old adapter rows and the old list are both emptied before setupAdapter builds a new
		// adapter.
		owner.adapter.clearData();
		owner.dailies.clear();
		owner.info = (SDDailyInfo) info.result;
		owner.setupAdapter();
		owner.dailies = owner.attachUsers(owner.info.getData());
		owner.fillCommentNames();
		owner.updateAdapter(owner.dailies);
		return owner.info.getTotal();
	}

}
