package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class BaseUserName implements java.io.Serializable {

    private SDUserEntity userEntity;

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
