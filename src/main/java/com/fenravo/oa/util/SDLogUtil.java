/*
 * Static wrappers over android.util.Log at debug and info level.
 */
package com.fenravo.oa.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class SDLogUtil {

    public static final String TAG = "SDLog";

    public static void debug(String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
