/*
 * Wraps one page of AdviceEntity items with a status code, a message, the page number and a total
 * count. Every accessor reads or writes one field as given, and toString prints all five.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.AdviceEntity;

import java.util.List;

public class AdviceInfo {

    /* 接受到的平台消息*/
    private int status;
    /**
     * Plain message text; nothing here links it to the status value.
     */
    private String msg;
    private int pageNumber;
    /**
     * total is a separate count and is not computed from data, so it can differ from data.size(),
     * for example when data holds one page out of a larger total.
     */
    private int total;

    /**
     * Null until setData runs; the setter keeps the given list reference, not a copy.
     */
    private List<AdviceEntity> data;

    public List<AdviceEntity> getData() {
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

    public void setData(List<AdviceEntity> data) {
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
     * data is printed by List.toString, which calls toString on each AdviceEntity in turn.
     */
    @Override
    public String toString() {
        return "AdviceInfo{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", pageNumber=" + pageNumber +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
