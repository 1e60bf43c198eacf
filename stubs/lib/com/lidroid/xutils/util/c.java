// Stands in for xUtils 2's LogUtils (obfuscated name util.c), which no registry serves.
package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Log lines: a = debug, b = info.
 */
public class c {

    private static final String TAG = "xUtils";

    public static void a(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void b(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
