/*
 * Handles the storehouse report list menu. Item 0 starts the report add screen for a result with
 * request code 1. Item 1 opens a search view over the storeReport list endpoint that matches on
 * name, sends userId and the list's parameters, and reuses the list's adapter class. Any other
 * index does nothing.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class StorehouseReportListMenuListener implements ItemClickListener {
    final SDCrmStorehouseReportListActivity activity;

    @Override
    public void onItemClick(View view, int i) {
        switch (i) {
            case 0:
                Intent intent = new Intent(activity, com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseReportAddActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            // The type token keeps the generic element type at runtime, so search results are
            // parsed into the same report entities the list shows.
            case 1:
                (new SearchUtils()).setUrl(UrlBuilder.create().append("storeReport").append("list").toString()).setAdapter(activity.adapter.getClass()).setListType((new StorehouseReportListTypeToken(this)).getType()).setCondition(new String[] {
                    "name"
                }).setUserParams("userId").setParams(activity.params).startSearchView(activity);
                break;
        }
    }


    StorehouseReportListMenuListener(SDCrmStorehouseReportListActivity listActivity) {
        activity = listActivity;
    }
}
