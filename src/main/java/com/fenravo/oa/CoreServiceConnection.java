/*
 * Keeps the core IM service's binder on the shared SDApplication: it stores the binder when the
 * bind connects and clears it when the service drops.
 */
package com.fenravo.oa;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenravo.im.server.ServerBinder;
import com.fenravo.oa.util.SDLogUtil;

class CoreServiceConnection implements ServiceConnection {
    final SDApplication app;

    CoreServiceConnection(SDApplication app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast throws ClassCastException if the service hands back a binder that is not a
        // ServerBinder.
        app.coreServiceBinder = (ServerBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        SDLogUtil.debug("plushBinder disconn");

        // Clearing the field makes callers see null until the service binds again.
        app.coreServiceBinder = null;
    }
}
