/*
 * Maps one USER_DEPT_REL row that links a user id to a department id, both held as strings.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Which department (dpid) a user belongs to (USER_DEPT_REL).
 */
@Table(name = "USER_DEPT_REL")
public class SDUserDeptRelEntity implements java.io.Serializable {

    @Id(column = "ID")
    private int id;
    @Column(column = "USER_ID")
    private String userId;
    @Column(column = "dpid")
    private String dpid;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Named for the department, but it fills the dpid column.
     */
    public void setDeptId(String deptId) {
        this.dpid = deptId;
    }
}
