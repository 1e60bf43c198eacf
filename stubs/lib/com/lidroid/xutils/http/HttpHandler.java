// Stands in for xUtils 2's HttpHandler, which no registry serves: written from the app's calls.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * One request, run on a background thread over HttpURLConnection; its callback is called on
 * the main thread. Sends the body text (or, with a target file, saves the body to it).
 * Cancelling drops the connection and stops all further callbacks.
 */
public class HttpHandler<T> implements Runnable {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callback;
    private final String charset;
    private final int connectTimeout;
    private final int readTimeout;
    private final int retries;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private long lastProgress;

    /**
     * target null: the result is the body text; otherwise the body is saved to target (appended
     * to what is there with autoResume, renamed to the server's file name with autoRename) and
     * the result is the file. Failed GETs and downloads are tried again up to retries times.
     */
    public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback,
                       String charset, int connectTimeout, int readTimeout, int retries,
                       File target, boolean autoResume, boolean autoRename) {
        this.method = method;
        this.url = url;
        this.params = params != null ? params : new RequestParams();
        this.callback = callback;
        this.charset = charset;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.retries = retries;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /** Whether it was cancelled. */
    public boolean d() {
        return cancelled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        post(new Runnable() {
            public void run() {
                callback.onStart();
            }
        });
        for (int attempt = 0; !cancelled; attempt++) {
            try {
                final T result = (T) (target == null ? request() : download());
                post(new Runnable() {
                    public void run() {
                        callback.onSuccess(new ResponseInfo<T>(result));
                    }
                });
                return;
            } catch (HttpException e) {
                fail(e, e.getMessage());
                return;
            } catch (IOException e) {
                if (attempt < retries && (method == HttpMethod.GET || target != null)) {
                    continue;
                }
                fail(new HttpException(String.valueOf(e.getMessage()), e), String.valueOf(e.getMessage()));
                return;
            } finally {
                connection = null;
            }
        }
    }

    private String request() throws IOException, HttpException {
        boolean bodyInUrl = method == HttpMethod.GET || method == HttpMethod.DELETE;
        HttpURLConnection c = open(bodyInUrl);
        if (!bodyInUrl) {
            byte[] form = null;
            long length;
            if (params.bodyEntity != null) {
                c.setRequestProperty("Content-Type", params.bodyEntity.getContentType());
                length = params.bodyEntity.getContentLength();
            } else {
                form = encode(params.bodyParams).getBytes(charset);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                length = form.length;
            }
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(length);
            OutputStream out = progressStream(c.getOutputStream(), length);
            try {
                if (form != null) {
                    out.write(form);
                } else {
                    params.bodyEntity.writeTo(out);
                }
            } finally {
                out.close();
            }
        }
        check(c);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(c.getInputStream(), body, 0, c.getContentLengthLong());
        return body.toString(charset);
    }

    private File download() throws IOException, HttpException {
        HttpURLConnection c = open(true);
        long have = autoResume && target.exists() ? target.length() : 0;
        if (have > 0) {
            c.setRequestProperty("Range", "bytes=" + have + "-");
        }
        if (have > 0 && c.getResponseCode() == 416) {
            return target;
        }
        check(c);
        boolean append = c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        long done = append ? have : 0;
        long length = c.getContentLengthLong();
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        copy(c.getInputStream(), new FileOutputStream(target, append), done, length < 0 ? -1 : done + length);
        String disposition = c.getHeaderField("Content-Disposition");
        int at = disposition == null ? -1 : disposition.indexOf("filename=");
        if (autoRename && at >= 0) {
            File renamed = new File(dir, disposition.substring(at + 9).replace("\"", "").trim());
            if (target.renameTo(renamed)) {
                return renamed;
            }
        }
        return target;
    }

    private HttpURLConnection open(boolean bodyInUrl) throws IOException {
        String query = encode(params.queryParams);
        if (bodyInUrl && !params.bodyParams.isEmpty()) {
            query += (query.isEmpty() ? "" : "&") + encode(params.bodyParams);
        }
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection c = (HttpURLConnection) new URL(full).openConnection();
        connection = c;
        if (cancelled) {
            throw new IOException("cancelled");
        }
        c.setRequestMethod(method.name());
        c.setConnectTimeout(connectTimeout);
        c.setReadTimeout(readTimeout);
        // Every request has caching switched off, so this stub never answers from a cache, unlike
        // xUtils' HttpUtils, which can serve GET responses from its HttpCache.
        c.setUseCaches(false);
        for (NameValuePair header : params.headers) {
            c.addRequestProperty(header.getName(), header.getValue());
        }
        return c;
    }

    /** A status of 300 or more fails with that status and the server's error text. */
    private void check(HttpURLConnection c) throws IOException, HttpException {
        int code = c.getResponseCode();
        if (code < 300) {
            return;
        }
        String text = "";
        InputStream err = c.getErrorStream();
        if (err != null) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(err, body, 0, -1);
            text = body.toString(charset);
        }
        throw new HttpException(code, text.isEmpty() ? c.getResponseMessage() : text);
    }

    private String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder out = new StringBuilder();
        for (NameValuePair pair : pairs) {
            out.append(out.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), charset))
                    .append('=').append(URLEncoder.encode(String.valueOf(pair.getValue()), charset));
        }
        return out.toString();
    }

    private void copy(InputStream in, OutputStream out, long done, long total) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
                done += read;
                progress(total, done, false);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private OutputStream progressStream(OutputStream out, final long total) {
        return new FilterOutputStream(out) {
            long done;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                done += len;
                progress(total, done, true);
            }

            @Override
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }
        };
    }

    /** Reports progress at most every 100 ms, and always at the end. */
    private void progress(final long total, final long current, final boolean uploading) {
        long now = System.currentTimeMillis();
        // The 100 ms gap between progress reports is fixed here, while xUtils 2 takes the gap from
        // a rate set on the RequestCallBack.
        if (current != total && now - lastProgress < 100) {
            return;
        }
        lastProgress = now;
        post(new Runnable() {
            public void run() {
                callback.onLoading(total, current, uploading);
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        post(new Runnable() {
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }

    private void post(final Runnable call) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                // A cancelled request drops every callback still waiting to run, onSuccess and
                // onFailure included, so a caller that cancels hears nothing more from this stub.
                if (!cancelled) {
                    call.run();
                }
            }
        });
    }
}
