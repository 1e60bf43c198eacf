/*
 * Holds a list of SDApproveEntity items and a total count.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDApproveEntity;

import java.util.List;

// 待我审批
public class SDApprove {
    private List<SDApproveEntity> data;
    private int total;


    public int getTotal() {
        return total;
    }

    /**
     * The getter is getdata and the setter is setdatalist; both touch the same data field.
     */
    public List<SDApproveEntity> getdata() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the given list reference as data.
     */
    public void setdatalist(List<SDApproveEntity> data) {
        this.data = data;
    }
}
