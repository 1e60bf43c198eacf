package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDChanceEntity implements java.io.Serializable {

    private long cusCompanyId;
    private String cusName;
    private String name;

    public long getCusCompanyId() {
        return cusCompanyId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getName() {
        return name;
    }
}
