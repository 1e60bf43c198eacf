package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.CircleEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class CircleInfo implements java.io.Serializable {

    private java.util.List<CircleEntity> data;
    private int total;

    public java.util.List<CircleEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
