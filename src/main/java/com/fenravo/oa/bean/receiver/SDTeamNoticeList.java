/*
 * Holds a page of team notices with their total and a status that is kept as text, unlike the int
 * status in SDResponseInfo.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;

import java.util.List;

public class SDTeamNoticeList {

    private String status;
    private List<SDTeamNoticeEntity> data;
    private int total;

    public String getStatus() {
        return status;
    }

    public List<SDTeamNoticeEntity> getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }
}
