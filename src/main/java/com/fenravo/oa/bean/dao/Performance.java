/*
 * One performance record extending BaseUserName: customer name, money, content, remark, status,
 * times, pfeId, pfeFinish, user, department, approver and cc. Every field has a getter and none
 * has a setter, so instances are filled reflectively, and any field absent from the input keeps
 * null or 0.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class Performance extends BaseUserName {

    private long approvalUserId;
    private java.util.List<String> cc;
    private String content;
    private String createTime;
    private String cusName;
    private long departmentId;
    /**
     * Money is text here, so totals need parsing and a check for null.
     */
    private String money;
    private String pfeFinish;
    /**
     * pfeId is a long here while PerforMoneyEntity keeps pfeId as a String, so comparing the two
     * needs a conversion, e.g. Long.parseLong("42") equals 42L.
     */
    private long pfeId;
    private String pfeTime;
    private String remark;
    private int status;
    private long userId;

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCusName() {
        return cusName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getMoney() {
        return money;
    }

    public String getPfeFinish() {
        return pfeFinish;
    }

    public String getPfeTime() {
        return pfeTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public long getPfeId() {
        return pfeId;
    }
}
