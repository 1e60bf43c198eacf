/*
 * Handles the announcement list's popup menu. Only item 0 does anything: it opens the shared
 * search screen, set up to query the announcement list endpoint and to match on annTitle. Every
 * other position is ignored.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.lidroid.xutils.http.d;

class SearchMenuListener implements ItemClickListener {

    final SDAnnouncementListActivity activity;

    SearchMenuListener(SDAnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                d params = new d();
                // The company id is read from preferences, with an empty string as the default.
                // The page number is the list screen's current one.
                params.c("annCpid", String.valueOf(PrefsUtil.get(activity, "company_id", "")));
                params.c("userId", activity.userId);
                params.c("pageNo", String.valueOf(activity.getPageNumber()));
                SearchUtils searchUtils = new SearchUtils();
                String url = UrlBuilder.create().append("announcement").append("list").toString();
                // The search screen receives the list adapter's class, no user params, and the
                // element type from AnnouncementTypeToken for parsing results.
                searchUtils.setUrl(url).setAdapter(activity.adapter.getClass())
                        .setUserParams(null)
                        .setListType(new AnnouncementTypeToken(this).getType())
                        .setCondition(new String[]{"annTitle"})
                        .setParams(params)
                        .startSearchView(activity);
                break;
        }
    }
}
