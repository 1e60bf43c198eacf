/*
 * Carries one market application under approval: the applicant, department and task ids, the
 * approver and approval status, the cc list, the contact it concerns, a title and content, the
 * start and end of its period, and the approval history in record. Every field has a getter and
 * none has a setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCrmMarketApplayEntity extends BaseUserName implements java.io.Serializable {

    /**
     * All ids here are long, unlike SDCostEntity, where applyUserId is an int and approvalUserId
     * is text.
     */
    private long applyUserId;
    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    private java.util.List<String> cc;
    private long contactId;
    private String content;
    private String createTime;
    private long departmentId;
    /**
     * startTime and endTime are kept as text; nothing here parses them or checks that the end
     * follows the start.
     */
    private String endTime;
    private java.util.List<Record> record;
    private String startTime;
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

    public long getContactId() {
        return contactId;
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

    public String getEndTime() {
        return endTime;
    }

    public java.util.List<Record> getRecord() {
        return record;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }
}
