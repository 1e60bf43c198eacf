/*
 * Click handler that shows the overview activity's prepared topMenu, anchored to the clicked view.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

class PerformanceOverviewMenuListener implements View.OnClickListener {
  final SDPerformanceOverviewActivity activity;

  PerformanceOverviewMenuListener(SDPerformanceOverviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.topMenu.show(v);
  }
}
