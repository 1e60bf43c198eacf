package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class PendingApproveEntity implements java.io.Serializable {

    private int approvalStatus;
    private String createTime;
    private long taskId;
    private String title;
    private String userName;
    private int bType;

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

    public String getUserName() {
        return userName;
    }

    public int getbType() {
        return bType;
    }
}
