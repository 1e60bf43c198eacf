/*
 * Static helper that shows short or long toasts from a string or a resource id, using one shared
 * Toast. init must be called before the first show, because the stored context creates the toast
 * and resolves resource ids. After the first call, each show rewrites the same Toast's text and
 * duration and shows it again.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {


    private static Context appContext;


    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Created by whichever show method runs first, then reused by all four methods.
     */
    private static Toast toast;


    public static void showToast(String content) {


        if (toast != null) {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(appContext, content, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(int redId) {


        if (toast != null) {
            toast.setText(appContext.getResources().getString(redId));
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(appContext, redId, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongToast(String content) {


        if (toast != null) {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(appContext, content, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showLongToast(int redId) {


        if (toast != null) {
            toast.setText(appContext.getResources().getString(redId));
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(appContext, redId, Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
