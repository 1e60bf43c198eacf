/*
 * Applies paged listMoney responses to PerformanceMoneyFragment. First load and refresh replace
 * the adapter contents, while load-more appends to them. All three set moneyText from the cash or
 * contract total, chosen by the host activity's viewType, and return info.getTotal() to the base
 * callback.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.PerforMoneyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class PerformanceMoneyCallback extends BaseHttpCallback {
  final PerformanceMoneyFragment fragment;

  PerformanceMoneyCallback(PerformanceMoneyFragment fragment, Class clazz) {
    super(fragment, clazz);
    this.fragment = fragment;
  }

  @Override
  protected int onFirstLoad(SDResponseInfo responseInfo) {
    PerforMoneyInfo info = (PerforMoneyInfo) responseInfo.result;
    fragment.adapter.clear();
    fragment.adapter.addAll(info.getData());
    // The first load uses notifyDataSetInvalidated, which makes the list rebuild from scratch.
    // Refresh and load-more use notifyDataSetChanged instead.
    fragment.adapter.notifyDataSetInvalidated();
    if (((SDPerformanceOverviewActivity) fragment.getActivity()).viewType == 1) {
      fragment.moneyText.setText(String.valueOf(info.getTotalPfeFinish()));
    } else {
      fragment.moneyText.setText(String.valueOf(info.getTotalMoney()));
    }
    return info.getTotal();
  }

  @Override
  protected int onLoadMore(SDResponseInfo responseInfo) {
    PerforMoneyInfo info = (PerforMoneyInfo) responseInfo.result;
    // Appends without clearing, so the new page follows the rows already shown.
    fragment.adapter.addAll(info.getData());
    fragment.adapter.notifyDataSetChanged();
    // The summary text is replaced with this response's totals, not added to the previous value.
    if (((SDPerformanceOverviewActivity) fragment.getActivity()).viewType == 1) {
      fragment.moneyText.setText(String.valueOf(info.getTotalPfeFinish()));
    } else {
      fragment.moneyText.setText(String.valueOf(info.getTotalMoney()));
    }
    return info.getTotal();
  }

  @Override
  protected int onRefresh(SDResponseInfo responseInfo) {
    PerforMoneyInfo info = (PerforMoneyInfo) responseInfo.result;
    // Clears first, so a refresh shows only the rows of this response.
    fragment.adapter.clear();
    fragment.adapter.addAll(info.getData());
    fragment.adapter.notifyDataSetChanged();
    if (((SDPerformanceOverviewActivity) fragment.getActivity()).viewType == 1) {
      fragment.moneyText.setText(String.valueOf(info.getTotalPfeFinish()));
    } else {
      fragment.moneyText.setText(String.valueOf(info.getTotalMoney()));
    }
    return info.getTotal();
  }
}
