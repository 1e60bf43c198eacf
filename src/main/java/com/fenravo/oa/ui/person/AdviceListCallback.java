/*
 * Puts paged advice responses into the activity's list adapter. The base list callback chooses
 * which hook runs: first load and refresh replace the rows, and load-more appends them. Each hook
 * returns the server's total count to the base class.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.AdviceInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class AdviceListCallback extends BaseListCallback {

	final AdviceListActivity activity;

	AdviceListCallback(AdviceListActivity activity, Class clazz) {
		super(activity, clazz);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo result) {
		AdviceInfo adviceInfo = (AdviceInfo) result.getResult();
		// Clearing before adding makes the list show only the new page instead of stacking it onto
		// old rows.
		activity.adapter.clear();
		activity.adapter.addAll(adviceInfo.getData());
		activity.adapter.notifyDataSetChanged();
		return adviceInfo.getTotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo result) {
		AdviceInfo adviceInfo = (AdviceInfo) result.getResult();
		// There is no clear here, so the next page goes after the rows already shown.
		activity.adapter.addAll(adviceInfo.getData());
		activity.adapter.notifyDataSetChanged();
		return adviceInfo.getTotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo result) {
		AdviceInfo adviceInfo = (AdviceInfo) result.getResult();
		activity.adapter.clear();
		activity.adapter.addAll(adviceInfo.getData());
		activity.adapter.notifyDataSetChanged();
		return adviceInfo.getTotal();
	}

}
