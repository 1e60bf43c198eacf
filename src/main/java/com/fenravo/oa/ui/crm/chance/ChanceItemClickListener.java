/*
 * Hands each row tap in the chance list straight to the activity's adapter, which does the
 * handling; this class only keeps the activity reference.
 */
package com.fenravo.oa.ui.crm.chance;

import android.view.View;
import android.widget.AdapterView;

class ChanceItemClickListener implements AdapterView.OnItemClickListener {
  final ChanceListActivity activity;

  ChanceItemClickListener(ChanceListActivity chanceListActivity) {
    activity = chanceListActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.adapter.onItemClick(parent, view, position, id);
  }
}
