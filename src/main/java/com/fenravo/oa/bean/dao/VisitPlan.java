/*
 * Holds the details of one visit plan entry as plain mutable state: identifiers for the visit,
 * department, users, company, task and approver, text fields for the customer, title, times and
 * remark, plus a list of Record items and a list of cc strings. It extends BaseUserName, so it
 * carries that class's state alongside its own. Every accessor reads or writes exactly one field,
 * with no checks or conversion, so values go out exactly as they were set. The only logic is
 * toString, which prints the scalar fields.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 拜访记录实体类
 */
public class VisitPlan extends BaseUserName {

    private long visitId;
    private long departmentId;
    private long userId;
    private long applyUserId;
    private long companyId;
    /**
     * The creation time is kept as a String and never parsed here, so its format is whatever the
     * caller set; no ordering or validation is applied.
     */
    private String createTime;
    private long approvalUserId;
    private String approvalUserName;
    private long taskId;
    /**
     * bType and approvalStatus are plain ints with no range check, and both read 0 until a setter
     * is called.
     */
    private int bType;
    private int approvalStatus;
    private String cusName;
    private String title;
    /**
     * visitTime, like createTime, is text that this class neither parses nor compares with
     * createTime.
     */
    private String visitTime;
    private String remark;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getRecord; null is accepted and returned as is.
     */
    private List<Record> record;
    /**
     * Same reference rule as record: setCc keeps the given list object, and getCc returns it or
     * null.
     */
    private List<String> cc;       // cc数组

    public long getApplyUserId() {
        return applyUserId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public List<String> getCc() {
        return cc;
    }

    public long getCompanyId() {
        return companyId;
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

    public List<Record> getRecord() {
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

    public long getVisitId() {
        return visitId;
    }

    public String getVisitTime() {
        return visitTime;
    }

    /**
     * The accessor pair keeps the lower-case "b" of the field name, getbType and setbType, so any
     * code that looks accessors up by name must use that spelling.
     */
    public int getbType() {
        return bType;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalUserId(long approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public void setCc(List<String> cc) {
        this.cc = cc;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setRecord(List<Record> record) {
        this.record = record;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setbType(int bType) {
        this.bType = bType;
    }

    /**
     * Leaves out the record and cc lists and does not call super.toString(), so the output shows
     * only the fifteen scalar fields of this class; for example, a fresh instance prints visitId=0
     * and createTime='null'.
     */
    @Override
    public String toString() {
        return "VisitPlan{" +
                "visitId=" + visitId +
                ", departmentId=" + departmentId +
                ", userId=" + userId +
                ", applyUserId=" + applyUserId +
                ", companyId=" + companyId +
                ", createTime='" + createTime + '\'' +
                ", approvalUserId=" + approvalUserId +
                ", approvalUserName='" + approvalUserName + '\'' +
                ", taskId=" + taskId +
                ", bType=" + bType +
                ", approvalStatus=" + approvalStatus +
                ", cusName='" + cusName + '\'' +
                ", title='" + title + '\'' +
                ", visitTime='" + visitTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
