/*
 * Passes paged daily-report responses from BaseListCallback into DailyActivity. First load and
 * refresh replace the list and load-more appends to it. Each hook returns the server total, or 0
 * when the response or its data is null.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDDailyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class DailyLoadCallback extends BaseListCallback {
	final DailyActivity activity;

	DailyLoadCallback(DailyActivity dailyActivity, Class cls) {
		super(dailyActivity, cls);
		this.activity = dailyActivity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo response) {
		SDDailyInfo info = (SDDailyInfo) response.result;
		if (info != null && info.getData() != null) {
			activity.replaceDailyList(info);
			return info.getTotal();
		}
		return 0;
	}

	@Override
	protected int onLoadMore(SDResponseInfo response) {
		SDDailyInfo info = (SDDailyInfo) response.result;
		int total;
		if (info != null && info.getData() != null) {
			activity.appendDailyList(info);
			// There is no null check here, so the activity's adapter must exist before a further
			// page arrives.
			activity.adapter.notifyDataSetChanged();
			total = info.getTotal();
		} else {
			total = 0;
		}
		return total;
	}

	@Override
	protected int onRefresh(SDResponseInfo response) {
		SDDailyInfo info = (SDDailyInfo) response.result;
		int total;
		int total2;
		if (info != null && info.getData() != null) {
			activity.replaceDailyList(info);
			// The null check lets a refresh complete before the adapter has been set, in which
			// case only the list is replaced.
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			total = info.getTotal();
		} else {
			// A refresh without data empties dailyList and notifies the adapter.
			activity.dailyList.clear();
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			total2 = 0;
			return total2;
		}
		total2 = total;
		return total2;
	}
}
