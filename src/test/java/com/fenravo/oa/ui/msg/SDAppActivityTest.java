/*
 * Builds the app screens and compares each started Intent's "url" extra with an address made from
 * the "oa.server" system property, a portal path and a query of the logged-in userId and
 * companyId. The first test also replays the Intent into SDWebView and checks the WebView loaded
 * that same address. The second walks the app centre to the personal list, and opens the work list
 * directly.
 */
package com.fenravo.oa.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tabbed app pager opens a portal page through the one server setting. The app
 * centre's first row opens the personal apps; they and the work apps open their portal pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDAppActivityTest {

    @Test
    public void aPortalAppOpensItsPageOnThisMachine() throws Exception {
        AppSession.loginAs("zhangsan");
        SDAppActivity activity = Robolectric.buildActivity(SDAppActivity.class).setup().get();
        // Runs the queued main-looper tasks so the pager's first fragment has its view and list
        // before they are read.
        ShadowLooper.idleMainLooper();
        // fragments.get(0) is the first tab, whose list holds six apps.
        AppListFragment page = (AppListFragment) activity.fragments.get(0);
        ListView list = (ListView) page.getView().findViewById(R.id.msg_app_list);
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The expected address is built in the test from the same property, with user_id before
        // company_id in the query, both taken from AppSession.login.
        String server = System.getProperty("oa.server");
        String url = server + "/portal/travelplan/app/showTravelplan.do?user_id=" + AppSession.login.get("userId")
                + "&company_id=" + AppSession.login.get("companyId");
        assertEquals(url, open.getStringExtra("url"));

        SDWebView web = Robolectric.buildActivity(SDWebView.class, open).setup().get();
        // getLastLoadedUrl shows the WebView was asked to load exactly the extra's value.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.msg_web_view)).getLastLoadedUrl());
    }

    @Test
    public void personalAndWorkAppsOpenTheirPortalPages() throws Exception {
        AppSession.loginAs("zhangsan");
        SDAppListActivity centre = Robolectric.buildActivity(SDAppListActivity.class).setup().get();
        // Positions passed to performItemClick count header views, so the first real row is at
        // getHeaderViewsCount().
        centre.listView.performItemClick(null, centre.listView.getHeaderViewsCount(), 0);
        Intent personal = shadowOf(centre).getNextStartedActivity();
        assertEquals(SDAppPersonalListActivity.class.getName(), personal.getComponent().getClassName());

        String query = "?user_id=" + AppSession.login.get("userId") + "&company_id=" + AppSession.login.get("companyId");
        SDAppPersonalListActivity apps = Robolectric.buildActivity(SDAppPersonalListActivity.class, personal).setup().get();
        // The adapter count minus headers and footers leaves the nine personal apps.
        assertEquals(9, apps.listView.getAdapter().getCount() - apps.listView.getHeaderViewsCount() - apps.listView.getFooterViewsCount());
        // Header offset + 4 is the fifth app, which points at the resume order page.
        apps.listView.performItemClick(null, apps.listView.getHeaderViewsCount() + 4, 0);
        assertEquals(System.getProperty("oa.server") + "/portal/resume/app/showMyorder.do" + query,
                shadowOf(apps).getNextStartedActivity().getStringExtra("url"));

        SDAppWorkListActivity work = Robolectric.buildActivity(SDAppWorkListActivity.class).setup().get();
        work.listView.performItemClick(null, work.listView.getHeaderViewsCount(), 0);
        // The work list's first row points at the portal root with the same query.
        assertEquals(System.getProperty("oa.server") + "/portal/" + query,
                shadowOf(work).getNextStartedActivity().getStringExtra("url"));
    }
}
