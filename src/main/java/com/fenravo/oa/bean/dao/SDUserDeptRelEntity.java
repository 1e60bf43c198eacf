package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户与部门的关系
 */
@Table(name = "SYS_USER_DEPT_REL")
public class SDUserDeptRelEntity {

    @Id(column = "ID")
    private int id;
    @Column(column = "USER_ID")
    private String userId;
    @Column(column = "DEPT_ID")
    private String deptId;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
