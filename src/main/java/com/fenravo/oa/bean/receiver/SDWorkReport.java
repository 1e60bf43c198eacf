/*
 * Holds a page of work report entities and their total; SDWorkReportInfo holds one such entity
 * with its replies.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDWorkReportEntity;

import java.util.List;

public class SDWorkReport {

    private List<SDWorkReportEntity> data;
    private int total;

    public List<SDWorkReportEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
