package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.ui.SDWebView;
import com.fenravo.oa.ui.base.BaseXListViewActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A tap in the personal or the work app list opens the app's portal page (the same pages as the
 * app pager's; apps without their own page open the portal), for the signed-in user and company.
 */
class PersonalAppItemClickListener implements AdapterView.OnItemClickListener {

    private static final Map<String, String> PAGES = new HashMap<String, String>();

    static {
        PAGES.put("简历分享", "resume/app/showMyorder.do");
        PAGES.put("差旅计划", "travelplan/app/showTravelplan.do");
        PAGES.put("工作安排", "jobplan/app/showJobplan.do");
        PAGES.put("公共关系", "relation/app/showRelationPage.do");
        PAGES.put("客户拜访", "cusrsee/app/show_ssvisit.do");
        PAGES.put("促销计划", "saleplan/app/showSaleplanPage.do");
    }

    final BaseXListViewActivity activity;

    PersonalAppItemClickListener(BaseXListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDApp app = (SDApp) parent.getItemAtPosition(position);
        String page = PAGES.containsKey(app.getName()) ? PAGES.get(app.getName()) : "";
        Intent intent = new Intent(activity, SDWebView.class);
        intent.putExtra("url", ServerConfig.portalUrl + page + "?user_id=" + PrefsUtil.get(activity, "user_id", "")
                + "&company_id=" + PrefsUtil.get(activity, "company_id", ""));
        activity.startActivity(intent);
    }
}
