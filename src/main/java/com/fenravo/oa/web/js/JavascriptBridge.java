package com.fenravo.oa.web.js;

import android.app.Activity;

/**
 * The object the full-text search page reaches as "JavaScriptInterface"; it keeps the screen that
 * shows the page.
 */
public class JavascriptBridge {

    final Activity activity;

    public JavascriptBridge(Activity activity) {
        this.activity = activity;
    }
}
