/*
 * Passes paged task responses from BaseListCallback into OrderActivity. First load and refresh
 * replace the orders and load-more appends them. Each hook returns the server total, or 0 when the
 * response or its data is null.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class OrderLoadCallback extends BaseListCallback {
	final OrderActivity activity;

	OrderLoadCallback(OrderActivity activity, Class cls) {
		super(activity, cls);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo response) {
		SDOrderInfo info = (SDOrderInfo) response.result;
		int total;
		if (info != null && info.getData() != null) {
			activity.replaceOrders(info);
			total = info.getTotal();
		} else {
			total = 0;
		}
		return total;
	}

	@Override
	protected int onLoadMore(SDResponseInfo response) {
		SDOrderInfo info = (SDOrderInfo) response.result;
		int total;
		if (info != null && info.getData() != null) {
			activity.appendOrders(info);
			// There is no null check here, so OrderActivity.adapter must exist before a further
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
		SDOrderInfo info = (SDOrderInfo) response.result;
		int total;
		int total2;
		if (info != null && info.getData() != null) {
			activity.replaceOrders(info);
			// The null check lets a refresh complete before the adapter has been set, in which
			// case only the orders are replaced.
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			total = info.getTotal();
		} else {
			// A refresh without data empties orderList and notifies the adapter.
			activity.orderList.clear();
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
