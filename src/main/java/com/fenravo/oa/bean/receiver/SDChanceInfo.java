/*
 * Holds one SDChanceEntity and an int status code.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDChanceEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDChanceInfo</p>
 */
public class SDChanceInfo {

    /**
     * A single entity, not a list; null until setData runs.
     */
    private SDChanceEntity data;

    private int status;

    public SDChanceEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(SDChanceEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
