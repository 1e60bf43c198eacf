/*
 * One market activity with its approval state: creator, company and department, name, place, start
 * and end times, realCost, approver, ccStr and cc, and the approval record list. Most fields have
 * both a setter and a getter. Seven have only a getter: taskId, approvalStatus, approvalUserName,
 * cc, record, createTime and userName. Those seven are filled only reflectively and otherwise stay
 * null or 0, so a bean built on the client carries none of them.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 市场活动
 */
public class MarketActivityBean {

    /**
     * No setter, so a bean built on the client for a new activity keeps 0 here.
     */
    private long taskId;
    private long createId;
    private long companyId;
    private long departmentId;
    private String marketName;
    private String location;
    /**
     * startTime, endTime and createTime are plain strings with no format enforced, so comparing
     * them as dates means parsing them first.
     */
    private String startTime;
    private String endTime;
    /**
     * A double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, and totals
     * need rounding before display.
     */
    private double realCost;
    private String discription;
    private long approvalUserId;
    /**
     * ccStr is a String with a setter, and cc is a List<String> with only a getter. The two are
     * not kept in step, so setting ccStr leaves cc unchanged.
     */
    private String ccStr;
    private List<String> cc;
    private int approvalStatus;
    private String approvalUserName;
    /**
     * Each entry is a Record with content, createTime, userName and an annex file list. With no
     * setter, the list stays null unless filled, so code iterating over it must handle null.
     */
    private List<Record> record;
    private String createTime;
    private String userName;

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

    public String getCcStr() {
        return ccStr;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDiscription() {
        return discription;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getRealCost() {
        return realCost;
    }

    public List<Record> getRecord() {
        return record;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApprovalUserId(long approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setCcStr(String ccStr) {
        this.ccStr = ccStr;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setRealCost(double realCost) {
        this.realCost = realCost;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
