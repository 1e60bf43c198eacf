package com.fenravo.oa.ui;

import android.webkit.WebView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

/**
 * A page of the portal (extra "url") in a WebView with JavaScript on; links open in the same view,
 * back steps through the page history.
 */
public class SDWebView extends BaseActivity {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_web_view;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.msg_back);
        webView = (WebView) findViewById(R.id.msg_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlOverrideClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
