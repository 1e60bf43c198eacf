package com.fenravo.im.server;

import android.app.Service;

import java.util.HashMap;
import java.util.Map;

/**
 * The push part's services. Each one enters itself in serviceMap when created, under whether it
 * is bound (persistent) or started, so CheckServerReceiver can bring it back.
 */
public abstract class BaseServer extends Service {

    public static Map<Boolean, Object> serviceMap = new HashMap<Boolean, Object>();

    public abstract boolean isPersistent();

    @Override
    public void onCreate() {
        super.onCreate();
        serviceMap.put(isPersistent(), getClass());
    }
}
