/*
 * Holds one work report as parsed from the server, including attachments, linked contacts and
 * customers, topics, copy recipients and approval history. Most fields have only getters; title,
 * the three approval fields, applyUserId and record also have setters. setFiles derives the files
 * field from the annex list, so it has to run after annex is filled for files to reflect the
 * attachments.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDWorkReportEntity extends BaseUserName {

    private String applyUserId;
    private int approvalStatus;
    private long approvalUserId;
    private String approvalUserName;
    private java.util.List<Record> record;
    private java.util.List<SDFileListEntity> annex;
    private java.util.List<String> cc;
    private String companyid;
    /**
     * Contacts and customers arrive as lists of their own entity types, filled as whole objects
     * rather than as ids.
     */
    private java.util.List<SDRelContactEntity> contacts;
    private java.util.List<SDRelCustomsEntity> customs;
    private long departmentId;
    private String fromwhere;
    private String lecture;
    private String positions;
    private String remark;
    private long reportId;
    /**
     * The key is spelled repotingTime, so the JSON must use that exact name.
     */
    private String repotingTime;
    private long taskId;
    private String title;
    private java.util.List<SDTopicEntity> topics;
    private String userName;
    /**
     * Written only by setFiles, as comma-joined attachment names; no getter in this class reads
     * it.
     */
    private String files;

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(long approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public java.util.List<Record> getRecord() {
        return record;
    }

    public void setRecord(java.util.List<Record> record) {
        this.record = record;
    }

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getCompanyid() {
        return companyid;
    }

    public java.util.List<SDRelContactEntity> getContacts() {
        return contacts;
    }

    public java.util.List<SDRelCustomsEntity> getCustoms() {
        return customs;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getFromwhere() {
        return fromwhere;
    }

    public String getLecture() {
        return lecture;
    }

    public String getPositions() {
        return positions;
    }

    public String getRemark() {
        return remark;
    }

    public long getReportId() {
        return reportId;
    }

    public String getRepotingTime() {
        return repotingTime;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /** Keeps the attachments' names, comma-joined, in files (null without attachments). */
    public void setFiles() {
        // A fresh builder is made on each call, so calling setFiles again overwrites files instead
        // of appending to it.
        StringBuilder names = new StringBuilder();
        // A null annex is swapped for an empty list, so the loop runs zero times instead of
        // throwing.
        for (SDFileListEntity file : annex == null ? new java.util.ArrayList<SDFileListEntity>() : annex) {
            // A comma goes before every name except the first, which is detected by the builder
            // still being empty. For attachments a.pdf and b.jpg this gives a.pdf,b.jpg.
            names.append(names.length() == 0 ? "" : ",").append(file.getSrcName());
        }
        files = names.length() == 0 ? null : names.toString();
    }
}
