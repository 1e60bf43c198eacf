/*
 * Builds a portal URL for the clicked app and opens it in the in-app web view. The user and
 * company ids are read from preferences and appended as query parameters. The app's display name
 * picks the page path under the portal base.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.SDWebView;
import com.fenravo.oa.util.PrefsUtil;

class AppUrlItemClickListener implements AdapterView.OnItemClickListener {
    final AppListFragment fragment;

    AppUrlItemClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), SDWebView.class);
        String user_id = (String) PrefsUtil.get(fragment.getActivity(), "user_id", "");
        String company_id = (String) PrefsUtil.get(fragment.getActivity(), "company_id", "");

        String baseUrl = com.fenravo.oa.config.ServerConfig.portalUrl;
        // This is the fallback for names that match no case: the bare base plus "?", which gives
        // base?user_id=...&company_id=....
        String url = baseUrl + "?";
        String user_id_param = "user_id=" + user_id;
        String company_id_param = "company_id=" + company_id;
        // Subtracting the header count turns the list position into an index into the fragment's
        // apps list. Without it, each header would shift every click onto the next item.
        position -= fragment.listView.getHeaderViewsCount();
        SDApp item = (SDApp) fragment.apps.get(position);
        // A switch on a String uses equals, so getName() must not return null here or the switch
        // throws NullPointerException.
        switch (item.getName()) {
            case "简历分享":
                url = baseUrl.concat("resume/app/showMyorder.do?");
                break;

            case "差旅计划":
                url = baseUrl.concat("travelplan/app/showTravelplan.do?");
                break;

            case "工作安排":
                url = baseUrl.concat("jobplan/app/showJobplan.do?");
                break;

            case "公共关系":
                url = baseUrl.concat("relation/app/showRelationPage.do?");
                break;

            case "客户拜访":
                url = baseUrl.concat("cusrsee/app/show_ssvisit.do?");
                break;

            case "促销计划":
                url = baseUrl.concat("saleplan/app/showSaleplanPage.do?");
                break;

            default:
                break;
        }

        // Every chosen path ends in "?", so the parameters join directly. For example, with user 7
        // and company 3 this gives base + "jobplan/app/showJobplan.do?user_id=7&company_id=3". A
        // missing preference yields an empty value such as "user_id=".
        intent.putExtra("url", url + user_id_param + "&" + company_id_param);
        fragment.startActivity(intent);
    }
}
