package com.im.client.util;

/**
 * Message ids: random positive longs.
 */
public class UUID {

    public static long next() {
        return java.util.UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
