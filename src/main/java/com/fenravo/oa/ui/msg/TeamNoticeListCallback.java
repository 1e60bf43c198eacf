/*
 * Feeds pages of team notices into TeamNoticeListFragment. Each page is stored in notices and
 * passed to updateAdapter, which attaches authors and appends, and the server total is returned to
 * BaseHttpCallback. Only first load builds the adapter, refresh clears it first, and load more
 * just appends.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTeamNoticeList;
import com.fenravo.oa.ui.base.BaseHttpCallback;

/**团队通告列表 */
class TeamNoticeListCallback extends BaseHttpCallback{
	private final TeamNoticeListFragment owner;

	TeamNoticeListCallback(TeamNoticeListFragment owner, Class responseClass) {
		super(owner, responseClass);
		this.owner = owner;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		owner.setupAdapter();
		owner.notices = notice.getdata();
		owner.updateAdapter(owner.notices);
		return notice.gettotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo info) {
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		owner.notices = notice.getdata();
		owner.updateAdapter(owner.notices);
		return notice.gettotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo info) {
		owner.adapter.clear();
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		owner.notices = notice.getdata();
		owner.updateAdapter(owner.notices);
		// updateAdapter notifies only for a non-empty page, so this call also redraws the list
		// when an empty page follows the clear.
		owner.adapter.notifyDataSetChanged();
		
		return notice.gettotal();
	}

}
