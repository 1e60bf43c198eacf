/*
 * Receives download requests from SDWebView and only writes the URL to standard output; this
 * listener starts no download itself.
 */
package com.fenravo.oa.ui;

import android.webkit.DownloadListener;

/**
 * <p>{@link com.fenravo.oa.ui.SDWebView}的下载监听，只打印下载地址。</p>
 */
class WebDownloadListener implements DownloadListener {
    WebDownloadListener(SDWebView webView) {
        this.webView = webView;
    }

    final SDWebView webView;

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        System.out.println("url=" + url);
    }
}
