/*
 * Loads pages of orders into the person detail screen. Each hook casts the result to SDOrderInfo
 * and keeps its raw list in orderItems. It then appends the rows built by fillOrderUsers to
 * orderData, notifies orderAdapter, and saves and returns the page total. First load always shows
 * the order view, refresh empties orderData before refilling, and load-more shows the view only
 * when orderData was empty and the new page has items.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class OrderListCallback extends BaseListCallback {

    final SDPersonInfoDetailActivity activity;

    OrderListCallback(SDPersonInfoDetailActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo resultInfo) {
        int totalPage;
        activity.showOrders();
        // 解析结果
        SDOrderInfo list = new SDOrderInfo();
        list = (SDOrderInfo) resultInfo.result;
        activity.orderItems = list.getData();
        activity.orderData.addAll(activity.fillOrderUsers(activity.orderItems));
        activity.orderAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        // A total of 0 becomes 1, so an empty result still counts as one page, while a total of 5
        // stays 5.
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.orderPage = totalPage;
        return totalPage;
    }

    @Override
    protected int onLoadMore(SDResponseInfo resultInfo) {
        int totalPage;
        SDOrderInfo list = new SDOrderInfo();
        list = (SDOrderInfo) resultInfo.result;
        activity.orderItems = list.getData();
        // getData must return a list here, since isEmpty is called on it; an empty page leaves the
        // current view unchanged.
        if (activity.orderData.size() == 0 && !activity.orderItems.isEmpty()) {
            activity.showOrders();
        }
        activity.orderData.addAll(activity.fillOrderUsers(activity.orderItems));
        activity.orderAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.orderPage = totalPage;
        return totalPage;
    }

    @Override
    protected int onRefresh(SDResponseInfo resultInfo) {
        int totalPage;
        activity.orderData.clear();
        activity.showOrders();
        // 解析结果
        SDOrderInfo list = new SDOrderInfo();
        list = (SDOrderInfo) resultInfo.result;
        activity.orderItems = list.getData();
        activity.orderData.addAll(activity.fillOrderUsers(activity.orderItems));
        activity.orderAdapter.notifyDataSetChanged();
        totalPage = list.getTotal();
        totalPage = totalPage == 0 ? 1 : totalPage;
        activity.orderPage = totalPage;
        return totalPage;
    }
}
