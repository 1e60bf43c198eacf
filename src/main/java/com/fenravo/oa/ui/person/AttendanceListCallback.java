/*
 * Loads paged sign-in records into the attendance adapter. First load and refresh replace the
 * rows, and load-more appends them. Each hook returns the record count to the base list callback.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.dao.SignEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SignInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.List;

class AttendanceListCallback extends BaseListCallback {

	final AttendanceActivity activity;

	AttendanceListCallback(AttendanceActivity activity, Class clazz) {
		super(activity, clazz);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo result) {
		SignInfo signInfo = (SignInfo) result.getResult();
		List<SignEntity> attendances = signInfo.getAttendances();

		// Only the first load checks for a missing list. When the list is null, the previous rows
		// stay on screen, but the count is still returned.
		if (attendances != null) {
			activity.adapter.clear();
			activity.adapter.addAll(attendances);
			activity.adapter.notifyDataSetChanged();
		}
		// A reported count of 0 is returned as 1, so none of the three hooks ever hands 0 to the
		// base class. For example, an empty day yields 1, and a count of 7 yields 7.
		if (signInfo.getCount() == 0) {
			return 1;
		}
		return signInfo.getCount();
	}

	@Override
	protected int onLoadMore(SDResponseInfo result) {
		SignInfo signInfo = (SignInfo) result.getResult();
		List<SignEntity> attendances = signInfo.getAttendances();
		activity.adapter.addAll(attendances);
		activity.adapter.notifyDataSetChanged();
		if (signInfo.getCount() == 0) {
			return 1;
		}
		return signInfo.getCount();
	}

	@Override
	protected int onRefresh(SDResponseInfo result) {
		SignInfo signInfo = (SignInfo) result.getResult();
		List<SignEntity> attendances = signInfo.getAttendances();
		activity.adapter.clear();
		activity.adapter.addAll(attendances);
		activity.adapter.notifyDataSetChanged();
		if (signInfo.getCount() == 0) {
			return 1;
		}
		return signInfo.getCount();
	}
}
