/*
 * Feeds received team notices into SDReceivedNoticeFragment. Each page is stored in notices, every
 * notice gets its author's real name or user entity from the local user table, and the page is
 * passed to showNotices. The server total is returned to BaseHttpCallback in every case.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTeamNoticeList;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseHttpCallback;

/**收到的团队通告列表*/
class TeamNoticeUserCallback extends BaseHttpCallback{
	private final SDReceivedNoticeFragment owner;

	TeamNoticeUserCallback(SDReceivedNoticeFragment owner, Class responseClass) {
		super(owner, responseClass);
		this.owner = owner;
	}
	
	@Override
	protected int onFirstLoad(SDResponseInfo info) {
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		// The first page is shown only when the status is the string 200 and data is present;
		// otherwise nothing is built, but the total is still returned. getStatus must not be null,
		// because equals is called on it.
		if (notice.getStatus().equals("200")) {
			owner.notices = notice.getdata();
			if (owner.notices != null) {
				for (int i = 0; i < owner.notices.size(); i++) {
					SDUserDao userDao = new SDUserDao(owner.getActivity());
					SDUserEntity user = userDao.getUserById(String.valueOf(owner.notices.get(i).getUid()));
					if (user != null) {
						owner.notices.get(i).setuname(user.getRealName());
					}
				}
				// initAdapter runs before showNotices, so the first page goes into a newly built
				// adapter.
				owner.initAdapter();
				owner.showNotices(owner.notices);
				owner.adapter.notifyDataSetInvalidated();
			}
		}
		return notice.gettotal();
	}
	@Override
	protected int onLoadMore(SDResponseInfo info) {
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		owner.notices = notice.getdata();
		for (int i = 0; owner.notices != null && i < owner.notices.size(); i++) {
			SDUserDao userDao = new SDUserDao(owner.getActivity());
			SDUserEntity user = userDao.getUserById(String.valueOf(owner.notices.get(i).getUid()));
			if (user != null) {
				owner.notices.get(i).setuname(user.getRealName());
			}
		}
		if (owner.notices != null) {
			owner.showNotices(owner.notices);
		}
		return	notice.gettotal();
	}
	@Override
	protected int onRefresh(SDResponseInfo info) {
		owner.adapter.clear();
		SDTeamNoticeList notice = (SDTeamNoticeList) info.result;
		owner.notices = notice.getdata();
		for (int i = 0; owner.notices != null && i < owner.notices.size(); i++) {
			SDUserDao userDao = new SDUserDao(owner.getActivity());
			SDUserEntity user = userDao.getUserById(String.valueOf(owner.notices.get(i).getUid()));
			if (user != null) {
				// Refresh attaches the whole user entity, whereas first load and load more set
				// only the real name.
				owner.notices.get(i).setUserEntity(user);
			}
		}
		if (owner.notices != null) {
			owner.showNotices(owner.notices);
		}
		owner.adapter.notifyDataSetChanged();
		return notice.gettotal();
	}

}
