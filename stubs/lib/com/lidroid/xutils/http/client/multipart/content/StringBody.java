// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.UnsupportedEncodingException;

/** A text part of a multipart body, sent as UTF-8. */
public class StringBody {

    private final byte[] bytes;

    public StringBody(String text) throws UnsupportedEncodingException {
        bytes = text.getBytes("UTF-8");
    }

    public byte[] getBytes() {
        return bytes;
    }
}
