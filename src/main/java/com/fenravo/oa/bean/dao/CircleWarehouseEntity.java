package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class CircleWarehouseEntity extends CircleEntity implements java.io.Serializable {

    private long storeId;

    public long getStoreId() {
        return storeId;
    }
}
