/*
 * Handles a choice from the overview activity's top menu. The chosen item's text becomes the
 * title, and viewType is set to 1 for the first item and 2 for any other. Both the statistics and
 * the money list are then reloaded.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.view.ItemClickListener;

class PerformanceOverviewMenuItemListener implements ItemClickListener {
  final SDPerformanceOverviewActivity activity;

  PerformanceOverviewMenuItemListener(SDPerformanceOverviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View v, int position) {
    activity.titleText.setText(activity.menuItems.get(position).getValue());
    if (position == 0) {
      activity.viewType = 1;
    } else {
      activity.viewType = 2;
    }

    // viewType is set before these reloads because the money list callback reads it when filling
    // rows and totals.
    activity.loadStatistics(activity.nameSpinner.getSelectedItemPosition(), activity.monthSpinner.getSelectedItemPosition());
    ((PerformanceMoneyFragment) activity.overviewFragment).loadData();
  }
}
