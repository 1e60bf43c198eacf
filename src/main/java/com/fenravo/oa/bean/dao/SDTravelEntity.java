/*
 * Holds one travel request as the server sends it: applicant, approver and approval status,
 * subject, budget and advance, trip route, vehicle, departure, arrival and reporting times,
 * remarks and travelling users, plus attachments, copies, linked contacts, customers, topics and
 * the approval record. Setters cover the approval fields, the record list and the form fields
 * (title, subject, advance, trip, vehicle, departure and arrival), so a screen can update those in
 * place. All times are stored as strings.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDTravelEntity extends BaseUserName {

    private java.util.List<SDFileListEntity> annex;
    /**
     * applyUserId is a String here, while the leave entity stores the applicant id as an int.
     */
    private String applyUserId;
    private int approvalStatus;
    private String approvalUserId;
    private String approvalUserName;
    /**
     * Names such as arrtivalTime and repotingTime are the JSON keys as sent; renaming them would
     * stop those values from being filled.
     */
    private String arrtivalTime;
    private java.util.List<String> cc;
    private String companyId;
    private java.util.List<SDRelContactEntity> contacts;
    private java.util.List<SDRelCustomsEntity> customs;
    private long departmentId;
    private String fromwhere;
    private String goOff;
    private String positions;
    /**
     * Approval history; setRecord replaces the list reference itself.
     */
    private java.util.List<Record> record;
    private String repotingTime;
    /**
     * taskId and travelId are separate ids, and this class does not relate them.
     */
    private long taskId;
    private String title;
    private java.util.List<SDTopicEntity> topics;
    /**
     * trAdvance and trBudget are free text, not numbers; nothing here parses or totals them.
     */
    private String trAdvance;
    private String trBudget;
    private String trRemark;
    private String trSubject;
    private long travelId;
    /**
     * Raw List: the element type is not fixed here, so readers must cast its elements.
     */
    private java.util.List travelUsers;
    private String trip;
    /**
     * userIds holds strings, while travelUsers holds untyped elements; this class does not keep
     * the two in step.
     */
    private java.util.List<String> userIds;
    private String userName;
    private String vehicle;

    /**
     * Returns the stored list or null; there is no empty default, so check before iterating.
     */
    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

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

    public String getArrtivalTime() {
        return arrtivalTime;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getGoOff() {
        return goOff;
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

    public String getTrAdvance() {
        return trAdvance;
    }

    public String getTrBudget() {
        return trBudget;
    }

    public String getTrRemark() {
        return trRemark;
    }

    public String getTrSubject() {
        return trSubject;
    }

    public long getTravelId() {
        return travelId;
    }

    public java.util.List getTravelUsers() {
        return travelUsers;
    }

    public String getTrip() {
        return trip;
    }

    public java.util.List<String> getUserIds() {
        return userIds;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setArrtivalTime(String arrtivalTime) {
        this.arrtivalTime = arrtivalTime;
    }

    public void setGoOff(String goOff) {
        this.goOff = goOff;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrAdvance(String trAdvance) {
        this.trAdvance = trAdvance;
    }

    public void setTrSubject(String trSubject) {
        this.trSubject = trSubject;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
}
