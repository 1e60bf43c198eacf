/*
 * Routes paged performance-list responses to SDPerformanceNumActivity. First load and refresh
 * replace the activity's records, load-more appends to them, and every path returns the server
 * total to BaseListCallback.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.PerformanceInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class PerformanceNumCallback extends BaseListCallback {
  final SDPerformanceNumActivity activity;

  PerformanceNumCallback(SDPerformanceNumActivity activity, Class clazz) {
    super(activity, clazz);
    this.activity = activity;
  }

  @Override
  protected int onFirstLoad(SDResponseInfo responseInfo) {
    PerformanceInfo performanceInfo = (PerformanceInfo) responseInfo.result;
    activity.refreshPerformances(performanceInfo.getData());
    // Only the first load calls initAdapter, and it does so after the data is in place. Refresh
    // and load-more rely on the adapter already existing.
    activity.initAdapter();
    return performanceInfo.getTotal();
  }

  @Override
  protected int onLoadMore(SDResponseInfo responseInfo) {
    PerformanceInfo performanceInfo = (PerformanceInfo) responseInfo.result;
    activity.addPerformances(performanceInfo.getData());
    return performanceInfo.getTotal();
  }

  @Override
  protected int onRefresh(SDResponseInfo responseInfo) {
    PerformanceInfo performanceInfo = (PerformanceInfo) responseInfo.result;
    activity.refreshPerformances(performanceInfo.getData());
    return performanceInfo.getTotal();
  }
}
