package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmOrderEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCrmOrderInfo implements java.io.Serializable {

    private java.util.List<SDCrmOrderEntity> data;
    private int total;

    public java.util.List<SDCrmOrderEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
