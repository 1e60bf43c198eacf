// Stand-in for the chat demo's smiley helper: smiley keys are "[name]"; text becomes a plain Spannable.
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SmileUtils {
    private static final Set<String> keys = new CopyOnWriteArraySet<String>();

    public static void initSDExpression(Context context) {
        keys.clear();
    }

    /** The key written into text for the smiley with this name. */
    public static String getSDExpressionKey(String name) {
        String key = "[" + name + "]";
        keys.add(key);
        return key;
    }

    public static boolean containsKey(String key) {
        return keys.contains(key);
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
