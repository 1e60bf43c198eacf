/*
 * Switches the sales analysis screen between its two views when a menu item is chosen. The title
 * takes the chosen item's text. Position 0 shows tabs2Layout, hides tabsLayout and loads chance
 * data for the chance spinners' positions. Any other position does the reverse and loads the
 * situation for the selected name.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.ItemClickListener;

class SalesAnalysisMenuListener implements ItemClickListener {
  final SDSalesAnalysisActivity activity;

  SalesAnalysisMenuListener(SDSalesAnalysisActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View v, int position) {
    activity.menuTitle.setText(((MyMenuItem) activity.menuItems.get(position)).getValue());
    if (position == 0) {
      activity.tabs2Layout.setVisibility(View.VISIBLE);
      activity.tabsLayout.setVisibility(View.GONE);
      activity.loadChance(activity.chanceNameSpinner.getSelectedItemPosition(),
          activity.chanceMonthSpinner.getSelectedItemPosition());
    } else {
      activity.tabs2Layout.setVisibility(View.GONE);
      activity.tabsLayout.setVisibility(View.VISIBLE);
      activity.loadSituation(activity.nameSpinner.getSelectedItemPosition());
    }
  }
}
