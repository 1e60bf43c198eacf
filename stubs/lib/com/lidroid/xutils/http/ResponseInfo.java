// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.http;

/** A successful response: the body text, or the downloaded file. */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
