package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Which department a user belongs to (USER_DEPT_REL).
 */
@Table(name = "USER_DEPT_REL")
public class SDUserDeptRelEntity implements java.io.Serializable {

    @Id(column = "ID")
    private int id;
    @Column(column = "USER_ID")
    private String userId;
    @Column(column = "dpid")
    private String deptId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

}
