package com.fenravo.im.connection;

import android.content.Context;

import com.fenravo.im.server.ServerBinder;

/**
 * Logs in to the push server again with the last (or remembered) account, on a network change or
 * after missed heartbeats. Cancelled at logout until the next successful login.
 */
public class ReconnectManager {

    private static final ReconnectManager instance = new ReconnectManager();

    private volatile boolean cancelled;

    public static ReconnectManager getInstance() {
        return instance;
    }

    public void reconnect(Context context) {
        ServerBinder binder = IMServiceProxy.binder();
        if (!cancelled && binder != null) {
            binder.reconnect();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void resume() {
        cancelled = false;
    }
}
