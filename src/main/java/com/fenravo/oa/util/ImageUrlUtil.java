package com.fenravo.oa.util;

import com.fenravo.oa.config.ServerConfig;

/**
 * The address of a stored image or file. annexWay is how the company stores attachments:
 * 2 = a storage service that gives complete addresses; otherwise the path is on the app's own
 * server (ServerConfig.baseUrl).
 */
public class ImageUrlUtil {

    public static String getUrl(int annexWay, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (annexWay == 2 || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = ServerConfig.baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
