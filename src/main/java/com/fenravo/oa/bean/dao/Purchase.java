/*
 * One purchase request extending BaseUserName: title, content, remark, quantity, price, lastPrice,
 * money, applicant, approver and approval status, department, cc, creation time, taskId and
 * record. Each of its sixteen fields has only a getter, so all are set reflectively from server
 * data and stay null or 0 where the input lacks them.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class Purchase extends BaseUserName {

    private long applyUserId;
    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    private java.util.List<String> cc;
    private String content;
    private String createTime;
    private long departmentId;
    private String lastPrice;
    private String money;
    private String price;
    /**
     * quantity is an int, while price, lastPrice and money are strings. Nothing here computes
     * money from price and quantity; with price "2.5" and quantity 4, money is whatever was
     * received, not "10".
     */
    private int quantity;
    /**
     * Declared as a raw List, so the compiler checks nothing about its elements, and readers must
     * check each element's type before casting.
     */
    private java.util.List record;
    private String remark;
    private long taskId;
    private String title;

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

    public String getLastPrice() {
        return lastPrice;
    }

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public java.util.List getRecord() {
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

}
