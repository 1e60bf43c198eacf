package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class PraiseMeAndMePraiseEntity implements java.io.Serializable {

    private String createTime;
    private String lz;
    private String uid;
    private SDUserEntity userEntity;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getLz() {
        return lz;
    }

    public String getUid() {
        return uid;
    }

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getUserName() {
        return userName;
    }
}
