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

/** J3: the tabbed app pager opens a portal page through the one server setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDAppActivityTest {

    @Test
    public void aPortalAppOpensItsPageOnThisMachine() throws Exception {
        AppSession.loginAs("zhangsan");
        SDAppActivity activity = Robolectric.buildActivity(SDAppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AppListFragment page = (AppListFragment) activity.fragments.get(0);
        ListView list = (ListView) page.getView().findViewById(R.id.msg_app_list);
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        String server = System.getProperty("oa.server");
        String url = server + "/portal/travelplan/app/showTravelplan.do?user_id=" + AppSession.login.get("userId")
                + "&company_id=" + AppSession.login.get("companyId");
        assertEquals(url, open.getStringExtra("url"));

        SDWebView web = Robolectric.buildActivity(SDWebView.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.msg_web_view)).getLastLoadedUrl());
    }
}
