/*
 * Handles the notice list's menu choices: item 0 opens the notice editor, and item 1 opens a title
 * search. The search target follows the selected tab; tab 0 queries one notice endpoint with the
 * received-notice adapter, and any other tab queries the other endpoint with the sent-notice
 * adapter.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.adapter.MyReceiveNoticeAdapter;
import com.fenravo.oa.adapter.MySenderNoticeAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.lidroid.xutils.http.RequestParams;

class NoticeListActionCallback implements ItemClickListener {
    final SDTeamNoticeListActivity activity;

    NoticeListActionCallback(SDTeamNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                Intent addIntent = new Intent();
                addIntent.setClass(activity, SDTeamNoticeAddAtivity.class);
                activity.startActivity(addIntent);
                break;
            case 1:
                String companyId = (String) PrefsUtil.get(activity, "company_id", "");
                RequestParams params = new RequestParams();
                // Company id (empty when unset) and current user id are added before the tab
                // check, so both searches receive the same params.
                params.c("companyId", companyId);
                params.c("uid", activity.userId);
                // 上半界面
                if (activity.selectedTab == 0) {
                    // Tab 0: notice/list2 with MyReceiveNoticeAdapter. The type token supplies
                    // List<SDTeamNoticeEntity> as a full generic type, which a plain Class object
                    // cannot carry.
                    new SearchUtils().setUrl(UrlBuilder.create().append("notice").append("list2").toString())
                            .setAdapter(MyReceiveNoticeAdapter.class).setUserParams("uid")
                            .setListType(new ReceiveNoticeListType(this).getType())
                            .setCondition(new String[]{"title"})
                            .setParams(params)
                            .startSearchView(activity);
                } else {// 下半界面
                    // Any tab other than 0 uses notice/list1 with MySenderNoticeAdapter and the
                    // same generic list type.
                    new SearchUtils().setUrl(UrlBuilder.create().append("notice").append("list1").toString())
                            .setAdapter(MySenderNoticeAdapter.class).setUserParams("uid")
                            .setListType(new SenderNoticeListType(this).getType())
                            .setCondition(new String[]{"title"})
                            .setParams(params)
                            .startSearchView(activity);
                }
                break;
            // Any other menu index is ignored.
            default:
                break;
        }
    }
}
