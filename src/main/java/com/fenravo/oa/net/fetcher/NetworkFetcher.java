/*
 * Feeds Fresco's image pipeline. Each fetch queues a blocking GET on a pool shared by this
 * fetcher. A 2xx body stream goes to the pipeline's callback, and other codes or exceptions go
 * back as failures. A cancellation request from the producer context cancels the queued task
 * without interrupting its thread. The pipeline is told of the cancellation only when that cancel
 * succeeds.
 */
package com.fenravo.oa.net.fetcher;

import android.content.Context;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fresco's network fetcher for the app's images: a GET with HttpURLConnection on a small pool,
 * following redirects, with the same 25 s timeouts as the app's HTTP client.
 */
public class NetworkFetcher extends BaseNetworkFetcher<FetchState> {

    private static final int TIMEOUT_MS = 25000;
    /**
     * Shared by every fetch of this fetcher, so at most three downloads run at once and the rest
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public NetworkFetcher(Context context) {
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        final Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(fetchState.getUri().toString()).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setInstanceFollowRedirects(true);
                    int code = connection.getResponseCode();
                    // Integer division keeps only the class of the code: 200 and 206 give 2 and
                    // pass, while 304 and 404 give 3 and 4 and fail.
                    if (code / 100 != 2) {
                        callback.onFailure(new java.io.IOException("HTTP " + code + " for " + fetchState.getUri()));
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    try {
                        // The pipeline reads the stream inside onResponse, so it is closed right
                        // after. The length is -1 when the server sends none.
                        callback.onResponse(in, connection.getContentLength());
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    if (connection != null) {
                        // Runs on every path, including the early return for a non-2xx code, so
                        // each connection is released.
                        connection.disconnect();
                    }
                }
            }
        });
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // With false, a download already running is not interrupted. onCancellation is
                // reported only when the future accepted the cancel.
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });
    }
}
