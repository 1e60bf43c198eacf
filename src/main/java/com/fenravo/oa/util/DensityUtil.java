package com.fenravo.oa.util;

import android.content.Context;

/**
 * dp to pixels for the device's screen density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
