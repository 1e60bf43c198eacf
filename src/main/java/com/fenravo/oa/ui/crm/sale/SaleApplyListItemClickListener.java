/*
 * Handles taps on the sale-apply list's popup menu by position. Item 0 opens the add screen for a
 * result, and item 1 opens a search view over the sale-approval list endpoint. Any other position
 * does nothing.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class SaleApplyListItemClickListener implements ItemClickListener
{
    final SDSaleApplyListActivity activity;
    
    SaleApplyListItemClickListener(SDSaleApplyListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View v, int position)
    {
        switch (position) {
            case 0:
                activity.startActivityForResult(new Intent(activity, SDSaleApplyAddActivity.class), 1);
                break;
            case 1:
                String requestUrl = UrlBuilder.create().append("tsaleApproval").append("list").toString();
                // The search reuses the list's adapter class and request params, takes a Gson list
                // type for SaleApply rows, and matches on the title field.
                new SearchUtils().setUrl(requestUrl)
                    .setAdapter(activity.adapter3.getClass())
                    .setUserParams("userId")
                    .setListType((new SaleApplyListTypeToken(this)).getType())
                    .setCondition(new String[] {"title",})
                    .setParams(activity.requestParams)
                    .startSearchView(activity);
                break;
        }
    }
}
