/*
 * A linked contact: int link id and real name, with getters only.
 */
package com.fenravo.oa.bean.dao;

/**
 * 关联联系人
 */
public class SDRelContactEntity {

    private int linkId;
    private String realName;

    public int getLinkId() {
        return linkId;
    }

    public String getRealName() {
        return realName;
    }
}
