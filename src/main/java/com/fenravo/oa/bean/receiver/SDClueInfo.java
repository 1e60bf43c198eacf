/*
 * Wraps one page of SDClueEntity items with a status code, total count and page number. There is
 * no logic beyond the accessors.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDClueEntity;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDClueInfo</p>
 */
public class SDClueInfo {

    /**
     * Null until setData runs; the setter stores the given reference, not a copy.
     */
    private List<SDClueEntity> data;

    private int status;
    /**
     * Not computed from data, so it can be larger than the current page's size.
     */
    private int total;
    private int pageNumber;

    public List<SDClueEntity> getData() {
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

    public void setData(List<SDClueEntity> data) {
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
