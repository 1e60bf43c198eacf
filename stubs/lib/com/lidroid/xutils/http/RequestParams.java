// Stands in for xUtils 2's RequestParams, which no registry serves: written from the app's calls.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * What a request carries: headers, query-string parameters, body (form) parameters, or a
 * multipart body that replaces the form parameters. For GET and DELETE the body parameters go
 * into the query string.
 */
public class RequestParams {

    final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    MultipartEntity bodyEntity;

    /** Adds a header. */
    public void a(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    /** Adds a query-string parameter. */
    public void b(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    /** Adds query-string parameters. */
    public void a(List<? extends NameValuePair> params) {
        queryParams.addAll(params);
    }

    /** Adds a body parameter. */
    public void c(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    /** Adds a body parameter. */
    public void a(NameValuePair param) {
        bodyParams.add(param);
    }

    /** Adds body parameters. */
    public void b(List<? extends NameValuePair> params) {
        bodyParams.addAll(params);
    }

    /** The same as {@link #b(List)}, under its plain name. */
    public void addBodyParameter(List<? extends NameValuePair> params) {
        b(params);
    }

    /** The body parameters. */
    public List<NameValuePair> f() {
        return bodyParams;
    }

    public void setBodyEntity(MultipartEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }
}
