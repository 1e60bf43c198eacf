package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDNoticeSpanEntity implements java.io.Serializable {

    private SDUserEntity userEntity;
    private int confirmed;
    private String readed;
    private String uid;
    private String uname;

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public int getconfirmed() {
        return confirmed;
    }

    public String getreaded() {
        return readed;
    }

    public void setreaded(String readed) {
        this.readed = readed;
    }

    public String getuid() {
        return uid;
    }

    public String getuname() {
        return uname;
    }
}
