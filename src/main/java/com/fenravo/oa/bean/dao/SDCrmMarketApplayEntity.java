package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCrmMarketApplayEntity implements java.io.Serializable {

    private String applyUserId;
    private int approvalStatus;
    private String approvalUserName;
    private String createTime;
    private long taskId;
    private String title;
    private SDUserEntity userEntity;

    public String getApplyUserId() {
        return applyUserId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
