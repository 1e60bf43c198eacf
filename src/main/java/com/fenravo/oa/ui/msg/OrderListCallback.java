package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

/** A page of the orders waiting for the current user: names filled in, appended to the list. */
class OrderListCallback extends BaseHttpCallback {

    private final OrderListFragment owner;

    OrderListCallback(OrderListFragment owner, Class resultType) {
        super(owner, resultType);
        this.owner = owner;
    }

    /** The first page and a refresh start a new adapter; load more appends to it. */
    private int showPage(SDResponseInfo info, boolean newAdapter) {
        owner.info = (SDOrderInfo) info.result;
        if (newAdapter) {
            owner.orders.clear();
            owner.setupAdapter();
        }
        owner.orders = owner.info.getData();
        owner.fillUserNames();
        owner.updateAdapter(owner.orders);
        return owner.info.getTotal();
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        return showPage(info, true);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return showPage(info, false);
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return showPage(info, true);
    }
}
