package com.fenravo.oa.ui.msg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the public account's links in its own web view. */
class PublicWebViewClient extends WebViewClient {

    final SDPublicActivity activity;

    PublicWebViewClient(SDPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
