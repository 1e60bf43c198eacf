/*
 * Holds one market survey as the server sends it: title and detail, scope, start, end and creation
 * times, the approver, copied users, and the author's user and department ids. Only status can be
 * changed after parsing, through setStatus.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDMarketResearchEntity extends BaseUserName implements java.io.Serializable {

    private long approveUserId;
    private java.util.List<String> cc;
    /**
     * createTime is a String here, unlike the long used in the leave entity.
     */
    private String createTime;
    private long departmentId;
    private String endTime;
    private String scope;
    private String startTime;
    /**
     * status is the one field that can change; setStatus accepts any int unchecked.
     */
    private int status;
    private String surveyDetail;
    private long surveyId;
    private String surveyTitle;
    private long userId;

    public long getApproveUserId() {
        return approveUserId;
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

    public String getEndTime() {
        return endTime;
    }

    public String getScope() {
        return scope;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSurveyDetail() {
        return surveyDetail;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public long getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
