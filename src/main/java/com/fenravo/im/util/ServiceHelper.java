package com.fenravo.im.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds and starts the push part's services.
 */
public class ServiceHelper {

    public static void bindService(Context context, ServiceConnection connection, Class<?> service) {
        context.bindService(new Intent(context, service), connection, Context.BIND_AUTO_CREATE);
    }

    public static void startService(Context context, Class<?> service) {
        context.startService(new Intent(context, service));
    }
}
