package com.im.client;

/**
 * Media kind of a message body (header field mediaType).
 */
public enum MediaType {
    TEXT(1);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
