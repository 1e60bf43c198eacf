/*
 * Carries one CRM order under approval: the applicant, department and task ids, the approver and
 * approval status, the cc list, the customer's name, head and phone, the amount, a title and
 * content, and the approval history in record. It is read-only here: every field has a getter and
 * none has a setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCrmOrderEntity extends BaseUserName implements java.io.Serializable {

    private long applyUserId;
    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    private java.util.List<String> cc;
    private String content;
    /**
     * The key is createtime in lowercase, unlike createTime in the market application, so the
     * server's field has to match this spelling.
     */
    private String createtime;
    private String cusPhone;
    private String customHeadName;
    private String customName;
    private long departmentId;
    private java.util.List<Record> record;
    /**
     * The amount is kept as text; any addition or comparison must parse it first.
     */
    private String sum;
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

    public String getCreatetime() {
        return createtime;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public String getCustomHeadName() {
        return customHeadName;
    }

    public String getCustomName() {
        return customName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public java.util.List<Record> getRecord() {
        return record;
    }

    public String getSum() {
        return sum;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }
}
