package com.fenravo.oa.bean.receiver;

/**
 * Reply of contact/list: the company's users, departments, and who is in which department.
 * SDUserDao.saveContactInfo stores it whole.
 */
public class SDContactInfo implements java.io.Serializable {

    private java.util.List<com.fenravo.oa.bean.dao.SDUserEntity> users;
    private java.util.List<com.fenravo.oa.bean.dao.SDDepartmentEntity> departments;
    private java.util.List<com.fenravo.oa.bean.dao.SDUserDeptRelEntity> userDeptRels;

    public java.util.List<com.fenravo.oa.bean.dao.SDUserEntity> getUsers() {
        return users;
    }

    public void setUsers(java.util.List<com.fenravo.oa.bean.dao.SDUserEntity> users) {
        this.users = users;
    }

    public java.util.List<com.fenravo.oa.bean.dao.SDDepartmentEntity> getDepartments() {
        return departments;
    }

    public void setDepartments(java.util.List<com.fenravo.oa.bean.dao.SDDepartmentEntity> departments) {
        this.departments = departments;
    }

    public java.util.List<com.fenravo.oa.bean.dao.SDUserDeptRelEntity> getUserDeptRels() {
        return userDeptRels;
    }

    public void setUserDeptRels(java.util.List<com.fenravo.oa.bean.dao.SDUserDeptRelEntity> userDeptRels) {
        this.userDeptRels = userDeptRels;
    }

}
