/*
 * Loads each requested URL into the same WebView and returns true, which tells WebView that the
 * app has handled the link itself; the stored SDWebView is not used here.
 */
package com.fenravo.oa.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * {@link android.webkit.WebViewClient}的子类，在当前WebView中打开超链接。
 */
class UrlOverrideClient extends WebViewClient {
    final SDWebView webView;

    UrlOverrideClient(SDWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
