/*
 * Fills the market activity list's adapter from paged list responses and returns the server's
 * total to the base list callback for paging. First load and refresh both replace the adapter's
 * rows, and load-more appends the new page to the rows already there.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.bean.dao.MarketActivityBeanListReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class MarketActivityListCallback extends BaseListCallback {

    private final MarketActivityListActivity activity;

    MarketActivityListCallback(MarketActivityListActivity activity, Class cls) {
        super(activity, cls);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        MarketActivityBeanListReceiver receiver = (MarketActivityBeanListReceiver) info.getResult();
        // Clearing before adding makes the response replace any rows already shown.
        // notifyDataSetInvalidated tells the list view that the old data set is gone, not just
        // changed.
        activity.adapter.clear();
        activity.adapter.addData(receiver.getData());
        activity.adapter.notifyDataSetInvalidated();
        return receiver.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        MarketActivityBeanListReceiver receiver = (MarketActivityBeanListReceiver) info.getResult();
        activity.adapter.addData(receiver.getData());
        activity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        MarketActivityBeanListReceiver receiver = (MarketActivityBeanListReceiver) info.getResult();
        activity.adapter.clear();
        activity.adapter.addData(receiver.getData());
        activity.adapter.notifyDataSetInvalidated();
        return receiver.getTotal();
    }
}
