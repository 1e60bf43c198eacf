package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDOrderEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDOrderInfo implements java.io.Serializable {

    private java.util.List<SDOrderEntity> data;
    private int total;

    public java.util.List<SDOrderEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
