// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.exception;

/**
 * A failed HTTP request: the HTTP status code (0 when no response came) and the reason.
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
