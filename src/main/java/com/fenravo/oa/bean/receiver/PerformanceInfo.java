/*
 * Wraps one page of Performance items with a status code, page number and total count. The
 * accessors read or write one field each.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.Performance;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.PerformanceInfo</p>
 */
public class PerformanceInfo {

    private int status; // 0.正常 -1异常
    private int total;  //总数
    /**
     * No range is checked, so 0 or a negative page value is stored as given.
     */
    private int pageNumber;
    /**
     * Null until setData runs; the stored list is the caller's own reference.
     */
    private List<Performance> data;

    public List<Performance> getData() {
        return data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Performance> data) {
        this.data = data;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
