package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class PerforMoneyEntity implements java.io.Serializable {

    private String money;
    private String pfeFinish;
    private String pfeId;
    private String pfeTime;

    public String getMoney() {
        return money;
    }

    public String getPfeFinish() {
        return pfeFinish;
    }

    public String getPfeId() {
        return pfeId;
    }

    public String getPfeTime() {
        return pfeTime;
    }
}
