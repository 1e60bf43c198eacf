// Stands in for xUtils 2's HttpUtils, which no registry serves: written from the app's calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests and downloads files on a pool of background threads (see {@link HttpHandler}).
 * The app calls its settings by their obfuscated names.
 */
public class HttpUtils {

    private String charset = "UTF-8";
    private int connectTimeout;
    private int readTimeout = 15000;
    private int retries = 3;
    private int poolSize = 3;
    private ExecutorService executor;

    public HttpUtils(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * The cache expiry of the following requests. Nothing is cached here, so every expiry
     * (the app sets 0) already holds.
     */
    public void a(long expiry) {
    }

    /** The charset of form bodies, query strings and response text. */
    public void a(String charset) {
        this.charset = charset;
    }

    /** The read timeout in ms. */
    public void b(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** The connect timeout in ms. */
    public void c(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** How often a failed GET or download is tried again. */
    public void d(int retries) {
        this.retries = retries;
    }

    /** The number of request threads (set before the first request). */
    public void e(int poolSize) {
        this.poolSize = poolSize;
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
                                    RequestCallBack<String> callback) {
        return start(new HttpHandler<String>(method, url, params, callback, charset,
                connectTimeout, readTimeout, retries, null, false, false));
    }

    /** GETs url into the target file; the callback's result is the file. */
    public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume,
                                      boolean autoRename, RequestCallBack<File> callback) {
        return start(new HttpHandler<File>(HttpMethod.GET, url, params, callback, charset,
                connectTimeout, readTimeout, retries, new File(target), autoResume, autoRename));
    }

    private synchronized <T> HttpHandler<T> start(HttpHandler<T> handler) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(poolSize, new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "xutils-http");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        executor.execute(handler);
        return handler;
    }
}
