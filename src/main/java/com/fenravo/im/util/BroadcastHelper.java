package com.fenravo.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.Map;

/**
 * The push part's in-app broadcasts: results of the push connection and notifications to show.
 */
public class BroadcastHelper {

    public static final String ACTION_PLUSH = "com.fenravo.im.action.PLUSH";
    public static final String ACTION_NOTIFY = "com.fenravo.im.action.NOTIFY";
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_TYPE = "extra_type";

    public static void sendBroadcast(Context context, String action, Map<String, Object> extras) {
        Intent intent = new Intent(action);
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), ((Integer) value).intValue());
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(entry.getKey(), (Serializable) value);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
