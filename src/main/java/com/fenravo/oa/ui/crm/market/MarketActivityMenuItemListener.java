/*
 * Handles taps in the market activity list's popup menu, reaching the list screen through the menu
 * listener that created it. Position 0 opens the add-activity screen. Position 1 opens a search
 * view over the marketing listAll endpoint that matches on marketName and reuses the list screen's
 * adapter class and request parameters.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class MarketActivityMenuItemListener implements ItemClickListener {

    private final MarketActivityMenuListener menuListener;

    MarketActivityMenuItemListener(MarketActivityMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(View arg0, int arg1) {
        // Positions follow the order in which MarketActivityMenuListener adds its items, so 0 is
        // add and 1 is search. Any other position does nothing.
        switch (arg1) {
            case 0: {
                Intent intent = new Intent(menuListener.activity, MarketActivity.class);
                menuListener.activity.startActivityForResult(intent, 1);
            }
            break;
            case 1: {//查找
                SearchUtils utils = new SearchUtils();
                utils.setUrl(UrlBuilder.create().append("marketing").append("listAll").toString())
                     .setAdapter(menuListener.activity.adapter.getClass())
                     .setListType(new MarketActivityListType(this).getType())//使用泛型
                     .setCondition(new String[]{"marketName"})
                     .setParams(menuListener.activity.requestParams)
                     .startSearchView(menuListener.activity);
            }
            break;
        }
    }
}
