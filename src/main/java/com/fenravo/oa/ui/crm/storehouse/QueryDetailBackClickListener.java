/*
 * Back button handler for the storehouse query detail screen: it returns RESULT_OK and finishes,
 * so any caller that checks for RESULT_OK reacts to every back tap.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

class QueryDetailBackClickListener implements View.OnClickListener {
    final SDCrmStorehouseQueryDetailActivity activity;

    QueryDetailBackClickListener(SDCrmStorehouseQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(SDCrmStorehouseApplayDetailActivity.RESULT_OK);
        activity.finish();
    }
}
