package com.fenravo.oa.config;

import com.fenravo.oa.util.CryptoUtil;

/**
 * 服务器配置类
 */
public class ServerConfig {

  public static String host="oa.host.example";
  public static String basePath="";


    /**
     * Computed once when the class loads. A later change to host has no effect until
     * useProductionServer rebuilds it.
     */
    public static String baseUrl="http://"+host+basePath;
    public static String omUrl="http://203.0.113.10/om";
    /** The portal's app pages (the app centre's links). */
    public static String portalUrl="http://203.0.113.10/portal/";

    public static String apiUrl="https://api.cloud-host.example/api";
    /** The full-text search server. */
    public static String searchUrl="http://203.0.113.28:8080";

    static {
        applyLocalServer();
    }

    /**
     * The one setting that points the app at this machine: the system property oa.server
     * (e.g. http://127.0.0.1:41234). When it is set, the urls are derived from it and true is
     * returned; when it is unset, the literals above stay.
     */
    public static boolean applyLocalServer() {
        String server = System.getProperty("oa.server");
        if (server == null) {
            return false;
        }
        baseUrl = server + basePath;
        apiUrl = server + "/api";
        omUrl = server + "/om";
        portalUrl = server + "/portal/";
        searchUrl = server;
        return true;
    }

    /**
     * 图片加载开关
     */
    public static final String showImageKey =
            CryptoUtil.encrypt("_showimg");

    /**
     * 音频加载开关
     */
    public static final String showRadioKey =
            CryptoUtil.encrypt("_showradio");
}
