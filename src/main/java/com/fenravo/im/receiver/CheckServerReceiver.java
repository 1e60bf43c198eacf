/*
 * On any broadcast it receives, relaunches the services listed in BaseServer.serviceMap. Entries
 * keyed true are bound with the application's shared service connection, and entries keyed false
 * are started.
 */
package com.fenravo.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenravo.im.server.BaseServer;
import com.fenravo.im.util.ServiceHelper;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.SDLogUtil;

import java.util.Map;

public class CheckServerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SDLogUtil.debug("==CheckServerReceiver,onReceover===");
        SDApplication sdApplication = (SDApplication) context
                .getApplicationContext();
        // With Boolean keys the map holds at most two entries, so each broadcast binds at most one
        // class and starts at most one.
        for (Map.Entry<Boolean, Object> entry : BaseServer.serviceMap.entrySet()) {
            if (entry.getKey()) {
                ServiceHelper.bindService(context, sdApplication.serviceConnection,
                        (Class<?>) entry.getValue());
            } else {
                ServiceHelper.startService(context, (Class<?>) entry.getValue());
            }
        }
    }
}
