package com.fenravo.oa.util;

import android.app.Application;

import java.io.File;

/**
 * Drops the app's cached files (its cache folder) after the user changed data, so that nothing
 * stale is shown from them; they are filled again on the next loads.
 */
public class AppCacheUtil {

    public static void refresh(Application application) {
        File dir = application.getCacheDir();
        if (dir != null) {
            deleteContents(dir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
