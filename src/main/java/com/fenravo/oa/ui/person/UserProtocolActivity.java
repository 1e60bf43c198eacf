/*
 * Shows the user agreement in a WebView loaded from ServerConfig.omUrl followed by
 * "/useragreement.html", under a back icon and a title.
 */
package com.fenravo.oa.ui.person;

import android.webkit.WebView;

import com.fenravo.oa.R;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.ui.base.BaseActivity;

public class UserProtocolActivity extends BaseActivity {


    private WebView webView;

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText("用户协议");
        webView = (WebView) findViewById(R.id.wb_protocol);
        // JavaScript is turned on for the agreement page, and overview mode fits the page width to
        // the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(ServerConfig.omUrl + "/useragreement.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed to release its resources; the null check covers an activity
        // torn down before initViews assigned it.
        if (webView != null) webView.destroy();
    }
}
