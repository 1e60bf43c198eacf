/*
 * Holds one report on an order or task: the commenter's name, report text and time, an lz value,
 * and a numeric status beside a text state. Name, content and time can be read back; reportlz,
 * state and status can only be set in this class.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 任务汇报
 */
public class SDOrderComment implements Serializable {

    private String commentName;
    private String reportcontent;
    private String reporttime;
    private String reportlz;
    /**
     * status and state are independent; the setters do not keep them in step.
     */
    private int status;
    private String state;

    public String getCommentName() {
        return commentName;
    }

    public String getReportcontent() {
        return reportcontent;
    }

    public String getReporttime() {
        return reporttime;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public void setReportcontent(String reportcontent) {
        this.reportcontent = reportcontent;
    }

    public void setReportlz(String reportlz) {
        this.reportlz = reportlz;
    }

    public void setReporttime(String reporttime) {
        this.reporttime = reporttime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
