package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDShareEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDShareInfo implements java.io.Serializable {

    private java.util.List<SDShareEntity> data;
    private int total;

    public java.util.List<SDShareEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
