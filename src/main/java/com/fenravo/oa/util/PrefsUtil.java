/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the runtime class of
 * the value, and get picks the typed getter from the runtime class of the default, so a key should
 * be read with a default of the type it was written with. Writes use apply, so later reads in this
 * process see them at once.
 */
package com.fenravo.oa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. A value is read back with the type of the
 * default passed to get.
 */
public class PrefsUtil {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text. For example, the Double 1.5 is stored as
            // "1.5", and reading it with a Double default comes back as the String "1.5", not a
            // Double.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        try {
            // The result is an Object the caller must cast, as in (Integer) get(ctx, "user_type",
            // 0).
            if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // With a null default, a missing key gives null.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            // Stored under another type: give the value as text, or as a number when the text is
            // one, else the default.
            Object stored = sp.getAll().get(key);
            if (defaultValue instanceof String && stored != null) {
                return stored.toString();
            }
            // For example, "12 " stored as text and read with default 0 gives 12, while "abc"
            // gives 0. An int 5 read with a String default gives "5". A Long read with an Integer
            // default falls through to the default.
            if (defaultValue instanceof Integer && stored instanceof String) {
                try {
                    return Integer.parseInt(((String) stored).trim());
                } catch (NumberFormatException nfe) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    /**
     * After removal, get returns whatever default the caller passes.
     */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
