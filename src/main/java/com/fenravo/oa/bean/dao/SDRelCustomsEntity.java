/*
 * A linked customer: int company id and company name, with getters only.
 */
package com.fenravo.oa.bean.dao;

/**
 * 关联客户
 */
public class SDRelCustomsEntity {

    private int cusCompId;
    private String compName;

    public String getCompName() {
        return compName;
    }

    public int getCusCompId() {
        return cusCompId;
    }
}
