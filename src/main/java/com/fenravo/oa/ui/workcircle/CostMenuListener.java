/*
 * Handles the cost screen's action menu. Position 0 opens SendCostActivity for a result with
 * request code 1; position 1 starts a search over the purchase list for the current user, matched
 * on title. Any other position does nothing.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.net.UrlBuilder;

class CostMenuListener implements ItemClickListener {
    final ApprovalCostActivity activity;

    CostMenuListener(ApprovalCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(activity, SendCostActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            case 1:
                // The user id is read from preferences under "user_id" and sent as the userId
                // parameter of the search request.
                com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
                params.c("userId", PrefsUtil.get(activity, "user_id", "").toString());
                // The URL is built from the segments purchase and list; the adapter class is taken
                // from the activity's costAdapter, the list type from CostListTypeToken, and only
                // "title" is searched.
                new SearchUtils().setUrl(
                        UrlBuilder
                                .create()
                                .append("purchase")
                                .append("list")
                                .toString())
                        .setAdapter(activity.costAdapter.getClass())
                        .setUserParams("applyUserId")
                        .setListType(new CostListTypeToken(this).getType())
                        .setCondition(new String[]{"title"})
                        .setParams(params).startSearchView(activity);
                break;
            default:
        }
    }
}
