// Stands in for xUtils 2's HttpUtils (obfuscated name com.lidroid.xutils.e), which no registry serves.
package com.lidroid.xutils;

/**
 * {@link HttpUtils} under its obfuscated name: HttpUtilsFactory builds an e that
 * HttpRequestManager keeps as HttpUtils, so e is an HttpUtils.
 */
public class e extends HttpUtils {

    /** connectTimeout in ms. */
    public e(int connectTimeout) {
        super(connectTimeout);
    }
}
