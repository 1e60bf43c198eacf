/*
 * Holds one page of SDLeaveEntity rows in data and the overall count in total.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDLeaveEntity;

import java.util.List;

public class SDLeave {

    private List<SDLeaveEntity> data;
    private int total;

    public List<SDLeaveEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
