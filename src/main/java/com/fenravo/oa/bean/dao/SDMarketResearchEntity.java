package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDMarketResearchEntity implements java.io.Serializable {

    private int status;
    private String approveUserId;
    private String createTime;
    private String surveyId;
    private String surveyTitle;
    private SDUserEntity userEntity;
    private String userId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getUserId() {
        return userId;
    }
}
