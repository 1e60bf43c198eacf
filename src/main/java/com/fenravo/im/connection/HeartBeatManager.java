package com.fenravo.im.connection;

import android.content.Context;

import com.fenravo.im.server.ServerBinder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends a heartbeat every interval while logged in. Every received message resets the counts
 * (BaseCallback.resetCount); after MAX_MISSED heartbeats without any, it reconnects.
 */
public class HeartBeatManager {

    static long intervalMillis = 30000;
    static final int MAX_MISSED = 3;

    private static HeartBeatManager instance;

    public final AtomicInteger heartbeatCount = new AtomicInteger();
    public final AtomicInteger reconnCount = new AtomicInteger();
    private final Context context;
    private ScheduledExecutorService timer;

    private HeartBeatManager(Context context) {
        this.context = context;
    }

    public static synchronized HeartBeatManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void start() {
        stop();
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                beat();
            }
        }, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
        heartbeatCount.set(0);
        reconnCount.set(0);
    }

    void beat() {
        if (heartbeatCount.get() >= MAX_MISSED) {
            heartbeatCount.set(0);
            reconnCount.incrementAndGet();
            ReconnectManager.getInstance().reconnect(context);
            return;
        }
        heartbeatCount.incrementAndGet();
        ServerBinder binder = IMServiceProxy.binder();
        if (binder != null) {
            binder.sendHeartbeat();
        }
    }
}
