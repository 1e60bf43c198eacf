package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDReplyEntity;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDReplyInfo implements java.io.Serializable {

    private java.util.List<SDReplyEntity> data;
    private int total;

    public java.util.List<SDReplyEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
