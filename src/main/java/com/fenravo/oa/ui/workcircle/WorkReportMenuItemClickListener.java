/*
 * Handles the work report screen's popup menu. Position 0 opens SendWorkReportActivity for a
 * result with request code 1. Position 1 opens a search over work reports filtered by company and
 * user, and other positions do nothing.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.lidroid.xutils.http.RequestParams;

class WorkReportMenuItemClickListener implements ItemClickListener{

    final ApprovalWorkReportActivity activity;
    WorkReportMenuItemClickListener(ApprovalWorkReportActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View view, int postion){

        switch(postion){
            case 0:
                Intent addItent = new Intent(activity, SendWorkReportActivity.class);
                activity.startActivityForResult(addItent, 1);
                break;
            case 1:
                RequestParams params = new RequestParams();
                // Company id and user id come from preferences with empty-string defaults, and the
                // same user id fills both applyUserId and approvelUserId.
                params.c("companyid", PrefsUtil.get(activity, "company_id", "").toString());
                params.c("applyUserId", PrefsUtil.get(activity, "user_id", "").toString());
                params.c("approvelUserId", PrefsUtil.get(activity, "user_id", "").toString());
                // The search uses the list adapter's class, searches on title and uses applyUserId
                // as the user parameter. Results are decoded with WorkReportSearchTypeToken.
                new SearchUtils()
                                .setUrl(UrlBuilder.create().append("workreport").append("list").toString())
                                .setAdapter(activity.adapter.getClass()).setUserParams("applyUserId")
                                .setListType(new WorkReportSearchTypeToken(this).getType())
                                .setCondition(new String[] { "title" }).setParams(params)
                                .startSearchView(activity);
                break;
        }
    }
    
}
