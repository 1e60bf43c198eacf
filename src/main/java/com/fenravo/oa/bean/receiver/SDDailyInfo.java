package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDDailyEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDDailyInfo implements java.io.Serializable {

    private java.util.List<SDDailyEntity> data;
    private int total;

    public java.util.List<SDDailyEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
