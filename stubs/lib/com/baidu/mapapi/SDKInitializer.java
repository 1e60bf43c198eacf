// Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served; its map renderer needs native
// libraries). Nothing to set up for the plain stand-in map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
