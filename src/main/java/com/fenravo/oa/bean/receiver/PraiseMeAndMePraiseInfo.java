/*
 * Wraps one page of PraiseMeAndMePraiseEntity items with a status code, total count and page
 * number. There is no logic beyond one getter and one setter per field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.PraiseMeAndMePraiseEntity;

import java.util.List;

public class PraiseMeAndMePraiseInfo {

    private int status;
    /**
     * Set on its own and not derived from data, so it can be larger than the current list.
     */
    private int total;
    private int pageNumber;
    /**
     * Keeps the given list reference, and null when never set.
     */
    private List<PraiseMeAndMePraiseEntity> data;

    public List<PraiseMeAndMePraiseEntity> getData() {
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

    public void setData(List<PraiseMeAndMePraiseEntity> data) {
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
