package com.fenravo.oa.ui.workcircle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the search pages in the web view and, when one fails to load, has the screen's handler
 * show the bundled failure page (message 1).
 */
class SearchWebViewClient extends WebViewClient {

    final SuperSearchActivity activity;

    SearchWebViewClient(SuperSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.handler.sendEmptyMessage(1);
    }
}
