/*
 * Wraps one page of PendingApproveEntity items with status, message, total and page number, and
 * toString prints all five. Unlike most holders of this kind it declares only a five-argument
 * constructor.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.PendingApproveEntity;

import java.util.List;

public class PendingApproveInfo {
    private int status;
    private String msg;
    private int total;
    private int pageNumber;
    /**
     * Holds the list reference passed to the constructor or setData, not a copy.
     */
    private List<PendingApproveEntity> data;

    /**
     * Being the only declared constructor, it removes the default no-argument one, so every
     * instance must be built with all five values; no null checks are made, so a null msg or data
     * is stored as is.
     */
    public PendingApproveInfo(int status, String msg, int total, int pageNumber, List<PendingApproveEntity> data) {
        this.status = status;
        this.msg = msg;
        this.total = total;
        this.pageNumber = pageNumber;
        this.data = data;
    }

    public List<PendingApproveEntity> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public void setData(List<PendingApproveEntity> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    /**
     * Prints total before pageNumber, and prints data through List.toString, which calls each
     * entity's toString.
     */
    @Override
    public String toString() {
        return "PendingApproveInfo{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", total=" + total +
                ", pageNumber=" + pageNumber +
                ", data=" + data +
                '}';
    }
}
