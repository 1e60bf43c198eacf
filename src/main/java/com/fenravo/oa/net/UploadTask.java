/*
 * Wraps the xUtils handler of an upload so callers can stop it; with a null handler, cancel() does
 * nothing.
 */
package com.fenravo.oa.net;

import com.lidroid.xutils.http.HttpHandler;

/**
 * A running FileUploader upload; cancel() stops it.
 */
public class UploadTask {

    private final HttpHandler<String> handler;

    public UploadTask(HttpHandler<String> handler) {
        this.handler = handler;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
