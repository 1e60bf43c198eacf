/*
 * Maps one department row through the xUtils database annotations onto the columns dpid, dpname,
 * dpparentid, dpcategory and dpcpid.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A department of the company (SYS_DEPARTMENT). id, hasChild and nodeIndex are filled by the
 * department pickers for the tree they show.
 */
@Table(name = "SYS_DEPARTMENT")
public class SDDepartmentEntity implements java.io.Serializable {

    @Id(column = "dpid")
    @NoAutoIncrement
    private int departmentId;
    @Column(column = "dpname")
    private String departmentName;
    /**
     * The parent's id is text while departmentId is an int, so matching a child to its parent
     * needs a conversion: departmentId 12 matches dpparentid "12".
     */
    @Column(column = "dpparentid")
    private String dpparentid;
    @Column(column = "dpcategory")
    private String dpcategory;
    @Column(column = "dpcpid")
    private String dpcpid;
    public String id;

    public boolean hasChild;

    public int nodeIndex;

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDpparentid() {
        return dpparentid;
    }

    public void setDpparentid(String dpparentid) {
        this.dpparentid = dpparentid;
    }

    public String getDpcategory() {
        return dpcategory;
    }

    public void setDpcategory(String dpcategory) {
        this.dpcategory = dpcategory;
    }

    public String getDpcpid() {
        return dpcpid;
    }

    public void setDpcpid(String dpcpid) {
        this.dpcpid = dpcpid;
    }

}
