/*
 * Click handler that shows the sales analysis activity's menuPopup, anchored to the clicked view.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

class SalesAnalysisClickListener implements View.OnClickListener {
  final SDSalesAnalysisActivity activity;

  SalesAnalysisClickListener(SDSalesAnalysisActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.menuPopup.show(v);
  }
}
