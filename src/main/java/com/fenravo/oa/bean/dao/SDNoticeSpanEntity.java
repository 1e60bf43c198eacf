/*
 * Holds one recipient's status on a notice: the user entity, uid and uname, and text flags for
 * whether that user has read and confirmed it. Only the read flag, the confirm flag and the user
 * entity can be changed after parsing.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDNoticeSpanEntity implements java.io.Serializable {

    private SDUserEntity userEntity;
    /**
     * These flags are strings, not booleans, so compare them as text.
     */
    private String confirmed;
    private String readed;
    private int uid;
    private String uname;

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public String getconfirmed() {
        return confirmed;
    }

    public String getreaded() {
        return readed;
    }

    public void setreaded(String readed) {
        this.readed = readed;
    }

    public int getuid() {
        return uid;
    }

    public String getuname() {
        return uname;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setconfirmed(String confirmed) {
        this.confirmed = confirmed;
    }
}
