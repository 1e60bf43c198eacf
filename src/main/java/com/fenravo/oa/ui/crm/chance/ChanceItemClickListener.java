package com.fenravo.oa.ui.crm.chance;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes row taps unchanged to the activity's adapter, which holds the click handling.
 */
class ChanceItemClickListener implements AdapterView.OnItemClickListener {
  final ChanceListActivity activity;

  ChanceItemClickListener(ChanceListActivity paramChanceListActivity) {
    activity = paramChanceListActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    activity.adapter.onItemClick(paramAdapterView, paramView, paramInt, paramLong);
  }
}
