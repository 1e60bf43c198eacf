// Stand-in for the chat demo's common checks (com.easemob.chatuidemo.utils.b): network connected, SD card mounted.
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.os.Environment;

import com.easemob.util.NetworkUtils;

public class b {
    public static boolean a(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
