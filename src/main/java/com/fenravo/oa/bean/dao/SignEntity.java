/*
 * Holds one sign-in record with plain getters and setters: user and company ids, time, location, a
 * level and a remark.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 签到记录
 */
public class SignEntity implements Serializable {

    /**
     * Ids are long here, while SDUserEntity keeps userId as an int.
     */
    private long userid;
    private long companyid;
    /**
     * Time is kept as text, and no format is parsed or checked here.
     */
    private String time;
    private String location;
    /**
     * Plain int with no range enforced; it is 0 when never set.
     */
    private int level;
    private String remark;

    public long getCompanyid() {
        return companyid;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public long getUserid() {
        return userid;
    }

    public void setCompanyid(long companyid) {
        this.companyid = companyid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
}
