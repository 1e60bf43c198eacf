/*
 * Shows the report list activity's topMenu popup for the clicked view, so topMenu must be set
 * before the first click.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

class StorehouseReportListClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.topMenu.show(view);
    }
    final SDCrmStorehouseReportListActivity activity;


    StorehouseReportListClickListener(SDCrmStorehouseReportListActivity listActivity) {
        activity = listActivity;
    }
}
