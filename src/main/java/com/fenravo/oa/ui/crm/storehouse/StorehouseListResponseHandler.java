/*
 * List callback for the in-and-out apply list: first load, load more and refresh each call the
 * activity's hookEmpty and return 1, and none of them reads the response info. Only refresh clears
 * the activity's dataList first.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 响应处理
 */
class StorehouseListResponseHandler extends BaseListCallback {
    final SDCrmStorehouseInAndOutApplayListActiviity activity;

    StorehouseListResponseHandler(SDCrmStorehouseInAndOutApplayListActiviity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responeseInfo) {
        activity.hookEmpty();
        return 1;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responeseInfo) {
        activity.hookEmpty();
        return 1;
    }

    @Override
    protected int onRefresh(SDResponseInfo responeseInfo) {
        // Only refresh clears, so first load and load more keep the existing rows.
        activity.dataList.clear();
        activity.hookEmpty();
        return 1;
    }
}
