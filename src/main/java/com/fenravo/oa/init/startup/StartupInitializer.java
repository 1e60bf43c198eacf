package com.fenravo.oa.init.startup;

import android.app.Application;

import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.StorageUtil;

import java.io.File;

/**
 * Start-up work of the application: the current user's id and the app's folders on external storage.
 */
public class StartupInitializer {

    public static void init(Application app) {
        AppConfig.currentUserId = PrefsUtil.get(app, "user_id", "").toString();
        if (StorageUtil.isSdCardAvailable()) {
            for (String dir : new String[]{AppConfig.IMAGE_DIR, AppConfig.PHOTO_DIR, AppConfig.RECORD_DIR,
                    AppConfig.cropDir, AppConfig.iconDir}) {
                new File(StorageUtil.getSdCardPath(), dir).mkdirs();
            }
        }
    }
}
