/*
 * Wraps one page of SDBackRecord items with a status code, a total count and a page number. There
 * is no logic beyond one getter and one setter per field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDBackRecord;

import java.util.List;

/**
 * 类    名：com.fenravo.oa.bean.receiver.SDBackRecordInfo</p>
 */
public class SDBackRecordInfo {

    private int status; // 0.正常 -1异常
    private int total;  //总数
    /**
     * Read and written as a plain int; 0 until set.
     */
    private int pageNumber;
    /**
     * Keeps the caller's list reference, and null when never set.
     */
    private List<SDBackRecord> data;

    public List<SDBackRecord> getData() {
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

    public void setData(List<SDBackRecord> data) {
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
