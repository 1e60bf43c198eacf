/*
 * Holds one SDClueEntity and an int status code.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDClueEntity;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDClueDetilsInfo</p>
 */
public class SDClueDetilsInfo {

    /**
     * A single entity rather than a list; it is null until setData runs.
     */
    private SDClueEntity data;

    private int status;

    public SDClueEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(SDClueEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
