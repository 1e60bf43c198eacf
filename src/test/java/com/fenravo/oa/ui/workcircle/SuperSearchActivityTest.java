/*
 * Checks the full-text search screen. A query typed and sent with the keyboard's search action
 * loads a result page into the WebView from the backend's base URL, carrying the keyword and the
 * company id. The test then fetches that same URL itself to check what the server answers. With no
 * active network the screen shows a toast and loads nothing.
 */
package com.fenravo.oa.ui.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The full-text search page is loaded from the server the one setting names, which answers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SuperSearchActivityTest {

    @Test
    public void searchLoadsTheServersResultPage() throws Exception {
        AppSession.loginAs("zhangsan");
        SuperSearchActivity activity = Robolectric.buildActivity(SuperSearchActivity.class).setup().get();
        EditText query = (EditText) activity.findViewById(R.id.query);
        query.setText("客户");
        // The search runs from the editor action alone, with no button pressed.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // The WebView shadow records the URL the activity asked it to load; nothing is rendered.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppSession.backend.baseUrl + "/SolrSearch/pages/Solrj2/Search.do?"));
        // The keyword must appear UTF-8 percent-encoded, so a raw or differently encoded query
        // would fail here.
        assertTrue(url.contains("keyword=%E5%AE%A2%E6%88%B7") && url.contains("companyId=1"));
        // Opening the URL directly checks the server's answer for this exact query, separately
        // from the WebView.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String page = out.toString("UTF-8");
            assertTrue(page, page.contains("李四: 本周拜访了三家客户"));
            // The total element holds the hit count, so the query has to match exactly one entry.
            assertTrue(page.contains("<p class=\"total\">1</p>"));
        }
    }

    @Test
    public void withoutNetworkItSaysSo() throws Exception {
        AppSession.loginAs("zhangsan");
        SuperSearchActivity activity = Robolectric.buildActivity(SuperSearchActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set after setup and before the search, so the screen's network
        // check fails at search time.
        shadowOf(cm).setActiveNetworkInfo(null);
        EditText query = (EditText) activity.findViewById(R.id.query);
        query.setText("客户");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());
        // A null last URL proves nothing was loaded after the refusal.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
