/*
 * Handles the storehouse query list menu. Item 0 starts the add screen for a result with request
 * code 1. Item 1 opens a search view over the storeInquiry list endpoint that matches on title,
 * sends userId and the list's parameters, reuses the list's adapter class and parses results as a
 * list of report entities. Any other index does nothing.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class StorehouseQueryListMenuListener implements ItemClickListener {

    @Override
    public void onItemClick(View view, int i) {
        switch (i) {
            case 0:
                Intent intent = new Intent(activity, com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseQueryAddActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            // The type token keeps the generic element type at runtime, so search results come
            // back as the same entities the list shows.
            case 1:
                (new SearchUtils()).setUrl(UrlBuilder.create().append("storeInquiry").append("list").toString()).setAdapter(activity.adapter.getClass()).setListType((new StorehouseQueryListTypeToken(this)).getType()).setCondition(new String[] {
                    "title"
                }).setUserParams("userId").setParams(activity.params).startSearchView(activity);
                break;
        }
    }
    final SDCrmStorehouseQueryListActivity activity;

    StorehouseQueryListMenuListener(SDCrmStorehouseQueryListActivity listActivity) {
        activity = listActivity;
    }
}
