/*
 * Holds one page of replies to the user's work items with the server's total count. The fields are
 * only read, as no setters exist.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDReplyToMyWorkEntity;

import java.util.List;

/**
 * 回复我的工作
 */
public class SDReplyToMyWork {

    private List<SDReplyToMyWorkEntity> data;
    private int total;

    public List<SDReplyToMyWorkEntity> getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }
}
