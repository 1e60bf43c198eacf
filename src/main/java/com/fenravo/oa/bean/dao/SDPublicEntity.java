/*
 * Carries one numeric status, which can be set but has no getter here.
 */
package com.fenravo.oa.bean.dao;

public class SDPublicEntity {

    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
