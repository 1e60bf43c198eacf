/*
 * Handles the application list's popup menu. Position 0 opens the add screen for a result with
 * request code 1. Position 1 configures a SearchUtils builder for the marketApproval/list endpoint
 * and opens its search view. Any other position does nothing.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

class ApplyListMenuListener implements ItemClickListener {
    final SDCrmMarketApplayListActivity activity;

    ApplyListMenuListener(SDCrmMarketApplayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(activity, SDCrmMarketApplayAddActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            case 1:
                RequestParams params = new RequestParams();
                // The search is scoped to the stored user id, which falls back to an empty string
                // when none is saved. Results reuse the activity's adapter class, search on the
                // title field, filter users by applyUserId and deserialize through
                // ApplyListTypeToken.
                params.c("userId", (String) PrefsUtil.get(activity, "user_id", ""));
                SearchUtils searchUtils = new SearchUtils();
                searchUtils.setUrl(UrlBuilder.create().append("marketApproval")
                        .append("list").toString())
                        .setAdapter(activity.adapter.getClass())
                        .setUserParams("applyUserId")
                        .setListType(new ApplyListTypeToken(ApplyListMenuListener.this).getType())
                        .setCondition(new String[] {"title"})
                        .setParams(params)
                        .startSearchView(activity);
                break;
        }
    }
}
