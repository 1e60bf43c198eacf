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

    public static String apiUrl="https://api.cloud-host.example/api";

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
