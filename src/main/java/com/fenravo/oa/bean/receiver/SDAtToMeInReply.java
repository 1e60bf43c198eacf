/*
 * Wraps one page of SDAtToMeInReplyEntity items with page number, status and total. All accessor
 * names keep the field's lower-case first letter after get or set, for example getpageNumber and
 * settotal.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDAtToMeInReplyEntity;

import java.util.List;

// “@我的”，回复

public class SDAtToMeInReply {

    /**
     * Null until setdata runs; the stored list is the caller's own reference.
     */
    private List<SDAtToMeInReplyEntity> data;
    private int pageNumber;
    private int status;
    /**
     * Not computed from data, so it can exceed the size of the current page.
     */
    private int total;

    public List<SDAtToMeInReplyEntity> getdata() {
        return data;
    }

    public int getpageNumber() {
        return pageNumber;
    }

    public int getstatus() {
        return status;
    }

    public int gettotal() {
        return total;
    }

    public void setdata(List<SDAtToMeInReplyEntity> data) {
        this.data = data;
    }

    public void setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public void settotal(int total) {
        this.total = total;
    }

}
