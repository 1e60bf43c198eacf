// Stands in for xUtils 2's RequestParams (obfuscated name http.d), which no registry serves.
package com.lidroid.xutils.http;

/**
 * {@link RequestParams} under its obfuscated name: the app builds d objects and passes them
 * where RequestParams is expected, so d is a RequestParams.
 */
public class d extends RequestParams {
}
