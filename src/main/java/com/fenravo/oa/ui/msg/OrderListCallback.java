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

    /** The first page starts a new adapter over the page. */
    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        owner.orders.clear();
        owner.setupAdapter();
        return onLoadMore(info);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        owner.info = (SDOrderInfo) info.result;
        owner.orders = owner.info.getData();
        owner.fillUserNames();
        owner.updateAdapter(owner.orders);
        return owner.info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return onFirstLoad(info);
    }
}
