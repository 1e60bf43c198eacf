/*
 * Wraps one page of Purchase items with a status code, total count and page number. Each accessor
 * reads or writes one field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.Purchase;

import java.util.List;

public class PurchaseInfo {

    private int status;
    /**
     * Null until setData runs; the setter keeps the caller's list reference.
     */
    private List<Purchase> data;
    /**
     * An independent count, so total and data.size() need not match.
     */
    private int total;
    private int pageNumber;

    public List<Purchase> getData() {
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

    public void setData(List<Purchase> data) {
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
