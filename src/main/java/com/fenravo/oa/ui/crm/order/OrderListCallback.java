/*
 * Feeds paged order-list responses into OrderActivity. A first load replaces the data and binds a
 * fresh CrmOrderAdapter over activity.orderList. A further page is appended and the existing
 * adapter notified. A refresh replaces the data without touching the adapter. Each handler returns
 * the server's total to BaseListCallback, or 0 when the response or its data is missing.
 */
package com.fenravo.oa.ui.crm.order;

import com.fenravo.oa.adapter.CrmOrderAdapter;
import com.fenravo.oa.bean.receiver.SDCrmOrderInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class OrderListCallback extends BaseListCallback {
    final OrderActivity activity;

    OrderListCallback(OrderActivity activity, Class cls) {
        super(activity, cls);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo result) {
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) result.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            //刷新数据
            activity.onRefreshData(orderInfo);
            // A new adapter is bound on every first load, and onLoadMore relies on
            // activity.adapter having been set here.
            activity.adapter = new CrmOrderAdapter(activity, activity.orderList);
            activity.listView.setAdapter(activity.adapter);

            return orderInfo.getTotal();
        }
        return 0;
    }

    @Override
    protected int onLoadMore(SDResponseInfo result) {
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) result.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            //追加数据
            activity.fillOrders(orderInfo);
            activity.adapter.notifyDataSetChanged();
            return orderInfo.getTotal();
        }
        return 0;
    }

    @Override
    protected int onRefresh(SDResponseInfo result) {
        SDCrmOrderInfo orderInfo = (SDCrmOrderInfo) result.result;
        if (orderInfo != null && orderInfo.getData() != null) {
            //刷新数据
            activity.onRefreshData(orderInfo);
            return orderInfo.getTotal();
        }
        return 0;
    }
}
