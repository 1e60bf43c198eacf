/*
 * Handles taps in the market research list's popup menu. Position 0 opens the add-research screen
 * with request code 1, and the list screen answers that result by refreshing. Position 1 opens a
 * search over the marketSurvey list endpoint that matches on surveyTitle.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class MarketResearchMenuListener implements ItemClickListener {

    private final SDCrmMarketResearchListActivity activity;

    MarketResearchMenuListener(SDCrmMarketResearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View arg0, int arg1) {
        switch (arg1) {
            case 0:// 市场调查
            {
                Intent intent = new Intent();
                intent.setClass(activity, SDCrmMarketResearchAddActivity.class);
                activity.startActivityForResult(intent, 1);
            }
            break;

            case 1:// 查找
            {
                SearchUtils utils = new SearchUtils();
                // The search reuses the list screen's adapter class and request params and names
                // "userId" as its user parameter. activity.params is assigned only in loadData, so
                // it is null until loadData has run.
                utils.setUrl(UrlBuilder.create().append("marketSurvey").append("list").toString())
                        .setAdapter(activity.adapter.getClass())
                        .setUserParams("userId")
                        .setListType(new MarketResearchListType(this).getType())
                        .setCondition(new String[]{"surveyTitle"})
                        .setParams(activity.params)
                        .startSearchView(activity);
            }
            break;
        }

    }
}
