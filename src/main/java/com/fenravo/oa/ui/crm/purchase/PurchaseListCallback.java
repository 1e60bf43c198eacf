/*
 * Routes paged purchase responses into PurchasePlanActivity. A first load replaces the data and
 * then binds a new adapter. A further page is appended and the existing adapter notified. A
 * refresh replaces the data, notifies, and rebuilds the adapter as well. Each returns
 * info.getTotal() to BaseListCallback.
 */
package com.fenravo.oa.ui.crm.purchase;

import com.fenravo.oa.bean.receiver.PurchaseInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class PurchaseListCallback extends BaseListCallback {
    final PurchasePlanActivity activity;

    PurchaseListCallback(PurchasePlanActivity activity, Class cls) {
        super(activity, cls);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo result) {
        PurchaseInfo info = (PurchaseInfo) result.result;
        // replaceData runs before initAdapter, while adapter may still be null; appendData checks
        // for that.
        activity.replaceData(info);
        activity.initAdapter();
        return info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo result) {
        PurchaseInfo info = (PurchaseInfo) result.result;
        activity.appendData(info);
        activity.adapter.notifyDataSetChanged();
        return info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo result) {
        PurchaseInfo info = (PurchaseInfo) result.result;
        activity.replaceData(info);
        activity.adapter.notifyDataSetChanged();
        activity.initAdapter();
        return info.getTotal();
    }
}
