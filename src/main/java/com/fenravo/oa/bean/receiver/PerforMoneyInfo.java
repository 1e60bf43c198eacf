/*
 * Wraps one page of PerforMoneyEntity items with a status, the page number, a total count and two
 * double sums, totalPfeFinish and totalMoney. Every accessor reads or writes one field as given.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.PerforMoneyEntity;

import java.util.List;

public class PerforMoneyInfo {

    /**
     * The status here is a String, not an int, so it is null until set and must be compared as
     * text, for example with equals.
     */
    private String status;
    private List<PerforMoneyEntity> data;
    private int total;
    /**
     * Both sums are doubles held exactly as set; they are not recomputed from data and read 0.0
     * when unset.
     */
    private double totalPfeFinish;
    private double totalMoney;
    /**
     * pageNumber and total are ints that read 0 until set.
     */
    private int pageNumber;

    public List<PerforMoneyEntity> getData() {
        return data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalPfeFinish() {
        return totalPfeFinish;
    }

    public void setData(List<PerforMoneyEntity> data) {
        this.data = data;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalPfeFinish(double totalPfeFinish) {
        this.totalPfeFinish = totalPfeFinish;
    }
}
