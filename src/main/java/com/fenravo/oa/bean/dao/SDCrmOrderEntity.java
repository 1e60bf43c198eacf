package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDCrmOrderEntity implements java.io.Serializable {

    private String applyUserId;
    private int approvalStatus;
    private String approvalUserId;
    private String approvalUserName;
    private String cc;
    private String content;
    private String createtime;
    private String cusPhone;
    private String customHeadName;
    private String customName;
    private String departmentId;
    private java.util.List record;
    private String sum;
    private long taskId;
    private String title;
    private SDUserEntity userEntity;

    public String getApplyUserId() {
        return applyUserId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public String getCc() {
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

    public String getDepartmentId() {
        return departmentId;
    }

    public java.util.List getRecord() {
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

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
