/*
 * Wraps one page of SDChanceEntity items with a status code, total count and page number. Each
 * accessor reads or writes one field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDChanceEntity;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDChanceListInfo</p>
 */
public class SDChanceListInfo {


    /**
     * Keeps the caller's list reference; null when never set.
     */
    private List<SDChanceEntity> data;

    private int status;
    /**
     * total is set on its own and is not derived from data.
     */
    private int total;
    private int pageNumber;

    public List<SDChanceEntity> getData() {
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

    public void setData(List<SDChanceEntity> data) {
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
