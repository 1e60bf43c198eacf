/*
 * Wraps one page of SDFileListEntity items together with a status code, page number and total
 * count. There is no logic, only one getter and one setter per field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.List;

public class AllmyInfo {

    private int status;         //0.正常 -1异常
    private int pageNumber;     //页数
    /**
     * Kept apart from data, so it is never recomputed from the list length.
     */
    private int total;  //总数
    /**
     * Null until setData runs, and the stored list is the caller's own object, so changes to it
     * show through getData.
     */
    private List<SDFileListEntity> data;

    public List<SDFileListEntity> getData() {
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

    public void setData(List<SDFileListEntity> data) {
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
