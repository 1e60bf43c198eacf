package com.fenravo.oa.net;

import com.fenravo.oa.config.ServerConfig;

/**
 * Builds a server url from path segments: base + "/" + segment + "/" + ... . The base is
 * ServerConfig.apiUrl, read when the url is built, unless setBaseUrl gave another one.
 */
public class UrlBuilder {

    private StringBuffer baseUrl;
    private final StringBuilder path = new StringBuilder();

    public static UrlBuilder create() {
        return new UrlBuilder();
    }

    public UrlBuilder setBaseUrl(StringBuffer baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public UrlBuilder append(String segment) {
        path.append('/').append(segment);
        return this;
    }

    @Override
    public String toString() {
        String base = baseUrl != null ? baseUrl.toString() : ServerConfig.apiUrl;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }
}
