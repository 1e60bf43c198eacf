package com.im.client;

/**
 * Kind of client a socket belongs to (header field socketType).
 */
public enum LocationType {
    ANDROID(1);

    private final int value;

    LocationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
