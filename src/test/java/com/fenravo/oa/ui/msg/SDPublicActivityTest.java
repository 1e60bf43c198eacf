/*
 * Reaches SDPublicActivity through the main screen's fifth tab-bar entry and its ll_public row,
 * then checks the WebView address built from the oa.server property and the three-item bottom
 * menu. It then follows the title bar's right button to PublicDetailActivity, which loads a page
 * from the app's assets.
 */
package com.fenravo.oa.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.view.BottomMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The public account page, from the personal tab's 公众号 row (the conversation list builds a public
 * account row but never lists it), loads its page from this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDPublicActivityTest {

    @Test
    public void publicAccountPageComesFromTheServerSetting() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        // Child index 4 of main_tab_bar is the fifth tab, whose page holds ll_public.
        AppSession.click(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(4));
        AppSession.click(main.findViewById(R.id.ll_public));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SDPublicActivity activity = Robolectric.buildActivity(SDPublicActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.public_webView);
        // The page address is oa.server followed by a fixed path that ends in "#".
        assertEquals(System.getProperty("oa.server") + "/om/pages/weixin/wxnews.jsp#", shadowOf(web).getLastLoadedUrl());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.bottom_menu)).getChildCount());

        activity.rightView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        PublicDetailActivity page = Robolectric.buildActivity(PublicDetailActivity.class, detail).setup().get();
        // The detail page loads news.html through the android_asset file scheme, which a WebView
        // maps to the APK's assets folder.
        assertEquals("file:///android_asset/news.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Reading the first byte shows news.html is packaged and not empty, since read returns -1
        // on an empty stream.
        assertTrue(page.getAssets().open("news.html").read() > 0);
    }
}
