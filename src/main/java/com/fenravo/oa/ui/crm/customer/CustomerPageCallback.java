package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;

import java.util.List;

/**
 * One page of a customer or contact list: the first load and a refresh replace the rows (show
 * with clear), load more appends; show returns the server's total.
 */
abstract class CustomerPageCallback extends BaseListCallback {

    CustomerPageCallback(BaseLoadMoreDataActivity activity, Class clazz) {
        super(activity, clazz);
    }

    abstract int show(SDResponseInfo info, boolean clear);

    /** Puts rows into the adapter (emptied first when clear) and returns total. */
    static int fill(BaseListAdapter adapter, List rows, int total, boolean clear) {
        if (clear) {
            adapter.clear();
        }
        if (rows != null) {
            adapter.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        return total;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        return show(info, true);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return show(info, false);
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return show(info, true);
    }
}
