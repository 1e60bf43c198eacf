/*
 * Holds one sales request as parsed from the server: money, approval state and approver, copy
 * recipients, approval history and remark, plus the user name from the superclass. It exposes
 * getters only.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SaleApply extends BaseUserName implements java.io.Serializable {

    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    private java.util.List<String> cc;
    private String createTime;
    private long departmentId;
    /**
     * The amount is kept as text, so any arithmetic needs parsing first.
     */
    private String money;
    /**
     * Java serialization of an instance also writes this list and cc, so their elements must be
     * serializable for it to succeed.
     */
    private java.util.List<Record> record;
    private String remark;
    private long taskId;
    private String title;
    private long userId;

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getMoney() {
        return money;
    }

    public java.util.List<Record> getRecord() {
        return record;
    }

    public String getRemark() {
        return remark;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }
}
