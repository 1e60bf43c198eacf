/*
 * Maps one work circle to a row of SD_WORK_SPACE through xUtils annotations, with accessors only.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A work circle the user belongs to (kept locally for the work-circle list).
 */
@Table(name = "SD_WORK_SPACE")
public class SDWorkCircleListEntity implements java.io.Serializable {

    @Id(column = "WORKSPACE_ID")
    @NoAutoIncrement
    private int workspaceId;
    @Column(column = "WORKSPACE_TITLE")
    private String workspaceTitle;
    /**
     * Stored on each row, so the circles of several users can share the table and be told apart by
     * this column.
     */
    @Column(column = "USER_ID")
    private int userId;
    /**
     * Plain int, which is 0 when never set.
     */
    @Column(column = "COMPANY_ID")
    private int companyId;

    public int getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(int workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getWorkspaceTitle() {
        return workspaceTitle;
    }

    public void setWorkspaceTitle(String workspaceTitle) {
        this.workspaceTitle = workspaceTitle;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

}
