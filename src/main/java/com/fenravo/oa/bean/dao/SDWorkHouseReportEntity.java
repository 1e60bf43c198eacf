/*
 * Holds one report record as parsed from the server: approval state and people, copy recipients,
 * content, fund, counts and history, plus the user name from the superclass. It has getters only,
 * so values arrive only by field-level filling, such as reflective JSON parsing.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDWorkHouseReportEntity extends BaseUserName {

    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    /**
     * A separate field from approvalUserId. Each maps its own key, so the two can hold different
     * ids.
     */
    private long approveUserId;
    private java.util.List<String> cc;
    private String content;
    private String createTime;
    private long departmentId;
    /**
     * Kept as text, not as a number.
     */
    private String fund;
    private String name;
    private int num;
    private long queryId;
    /**
     * A raw List with no element type, so whoever reads it must cast each element.
     */
    private java.util.List record;
    private String remark;
    private int status;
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

    public long getApproveUserId() {
        return approveUserId;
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

    public long getDepartmentId() {
        return departmentId;
    }

    public String getFund() {
        return fund;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public long getQueryId() {
        return queryId;
    }

    public java.util.List getRecord() {
        return record;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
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
