/*
 * Maps one colleague to a row of the SYS_USER table through xUtils column annotations, with a
 * plain getter and setter for each column and no logic of its own. The user id is the row key and
 * is taken from the data rather than generated. The row carries its own deptName and departmentId,
 * while the separate USER_DEPT_REL rows link users to departments by string ids. Times and the
 * manager id are kept as text, and numeric flags as ints.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A colleague as the contact list gives it and as stored in SYS_USER.
 * status 1 = on the job; userType 1 = inside staff, 2 = outside user.
 */
@Table(name = "SYS_USER")
public class SDUserEntity implements java.io.Serializable {

    @Id(column = "USER_ID")
    @NoAutoIncrement
    private int userId;
    @Column(column = "REAL_NAME")
    private String realName;
    @Column(column = "NICK_NAME")
    private String nickName;
    @Column(column = "TELEPHONE")
    private String telephone;
    @Column(column = "ACCOUNT")
    private String account;
    @Column(column = "EMAIL")
    private String email;
    @Column(column = "JOB")
    private String job;
    @Column(column = "SEX")
    private String sex;
    @Column(column = "HX_ACCOUNT")
    private String hxAccount;
    /**
     * Stored as text, so ordering by this column sorts as strings rather than as times.
     */
    @Column(column = "CREATE_TIME")
    private String createTime;
    @Column(column = "HEADER")
    private String header;
    @Column(column = "ICON")
    private String icon;
    /**
     * Held as a String although userId is an int, so matching a manager to a user needs a
     * conversion between the two.
     */
    @Column(column = "MANAGER_ID")
    private String managerId;
    /**
     * The column is named UPDA_TETIME, not UPDATE_TIME, and raw SQL against this table has to use
     * that spelling.
     */
    @Column(column = "UPDA_TETIME")
    private String updateTime;
    /**
     * Primitive int, so a user saved without a status gets 0, which is not the on-the-job value 1.
     */
    @Column(column = "STATUS")
    private int status;
    /**
     * Also 0 when unset, which matches neither 1 nor 2 from the class comment.
     */
    @Column(column = "USER_TYPE")
    private int userType;
    @Column(column = "DEPT_NAME")
    private String deptName;
    /**
     * An integer id here, while SDUserDeptRelEntity keeps department ids as strings in dpid.
     */
    @Column(column = "DEPT_ID")
    private int departmentId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }
}
