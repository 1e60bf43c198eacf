/*
 * Routes paged order results to the fragment. First load and refresh replace the order list and
 * load-more appends to it. Each handler returns the server total, or 0 when the result or its data
 * is null.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCrmOrderInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class CustomerOrderCallback extends BaseHttpCallback {
    final CustomerOrderFragment fragment;

    CustomerOrderCallback(CustomerOrderFragment fragment, Class clazz) {
        super(fragment, clazz);
        this.fragment = fragment;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo) {
        int total = 0;
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) responseInfo.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            fragment.refreshOrders(orderInfo);
            // Only a first load sets the adapter on the list again; load-more notifies it
            // directly, and refresh relies on refreshOrders notifying it.
            fragment.listView.setAdapter(fragment.orderAdapter);

            total = orderInfo.getTotal();
        }
        // The 0 default is what the base callback receives when the response carried no data.
        return total;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo) {
        int total = 0;
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) responseInfo.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            fragment.appendOrders(orderInfo);
            fragment.orderAdapter.notifyDataSetChanged();

            total = orderInfo.getTotal();
        }
        return total;
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo) {
        int total = 0;
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) responseInfo.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            fragment.refreshOrders(orderInfo);

            total = orderInfo.getTotal();
        }
        return total;
    }
}
