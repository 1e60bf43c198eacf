package com.fenravo.oa.config;

/**
 * The app's folders on external storage (relative to its root) and the current user's id.
 */
public class AppConfig {

    public static final String APP_DIR = "chaoxiang";
    public static final String IMAGE_DIR = APP_DIR + "/image";
    public static final String PHOTO_DIR = APP_DIR + "/photo";
    public static final String RECORD_DIR = APP_DIR + "/record";
    public static final String cropDir = APP_DIR + "/crop";
    public static final String iconDir = APP_DIR + "/icon";

    public static String currentUserId = "";
}
