package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SaleApply implements java.io.Serializable {

    private int approvalStatus;
    private String createTime;
    private long taskId;
    private String title;
    private SDUserEntity userEntity;

    public int getApprovalStatus() {
        return approvalStatus;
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
}
