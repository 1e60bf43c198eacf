package com.fenravo.oa.bean.dao;

public class SDReplyToMyWorkEntity {

    private int uid;
    private SDUserEntity userEntity;

    public int getuid() {
        return uid;
    }

    public void setuserentity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
