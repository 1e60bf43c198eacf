/*
 * Carries one cost request as a flat set of fields: the applicant and department, the approver and
 * approval status, the itemised lines in detail, the approval history in record, and the
 * attachments, @-mentions, cc list, linked contacts, customers, topics and reply info. Only
 * approval status, approver id and name, record, applyUserId, content, detail and title have
 * setters; every other field can only be read here.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCostEntity extends BaseUserName {

    private java.util.List<SDFileListEntity> annex;
    private int approvalStatus;
    /**
     * The approver's id is kept as text, while departmentId and taskId are long and applyUserId is
     * an int, so comparing ids across these fields needs a conversion, e.g. approvalUserId "42"
     * against applyUserId 42.
     */
    private String approvalUserId;
    private String approvalUserName;
    private java.util.List<SDReplyEntity.At> at;
    private java.util.List<String> cc;
    private java.util.List<SDRelContactEntity> contacts;
    private String content;
    private String createTime;
    private java.util.List<SDRelCustomsEntity> customs;
    private long departmentId;
    private java.util.List<CostDetailEntity> detail;
    private String fromWhere;
    private String positions;
    private java.util.List<Record> record;
    private com.fenravo.oa.bean.receiver.SDReplyInfo reply;
    private long taskId;
    private String title;
    private java.util.List<SDTopicEntity> topics;
    private String userName;
    private int applyUserId;

    /**
     * Each list getter hands back the list the object holds, not a copy, so changes made through
     * it change this entity; a list never filled stays null, so callers check before iterating.
     */
    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public java.util.List<SDReplyEntity.At> getAt() {
        return at;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public java.util.List<SDRelContactEntity> getContacts() {
        return contacts;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public java.util.List<SDRelCustomsEntity> getCustoms() {
        return customs;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public java.util.List<CostDetailEntity> getDetail() {
        return detail;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getPositions() {
        return positions;
    }

    public java.util.List<Record> getRecord() {
        return record;
    }

    public void setRecord(java.util.List<Record> record) {
        this.record = record;
    }

    public com.fenravo.oa.bean.receiver.SDReplyInfo getReply() {
        return reply;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public java.util.List<SDTopicEntity> getTopics() {
        return topics;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The lowercase letter after get is part of the name, so callers must use getapplyUserId and
     * setapplyUserId exactly as written.
     */
    public int getapplyUserId() {
        return applyUserId;
    }

    public void setapplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(java.util.List<CostDetailEntity> detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
