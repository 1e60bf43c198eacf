package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class CircleMarketEntity extends CircleEntity implements java.io.Serializable {

    private long marketId;

    public long getMarketId() {
        return marketId;
    }
}
