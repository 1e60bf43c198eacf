/*
 * Maps one user schedule entry to the SD_TRIP table through xUtils DbUtils annotations, one column
 * per field, keyed by cid. Each row also carries the owning user id and company id, so one table
 * can hold entries for several users and companies.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A schedule entry (trip) of the user: start "yyyy-MM-dd HH:mm:ss", allday 1 for the whole day,
 * period 1 once / 2 daily / 3 weekly / 4 monthly, remind = the reminder choice.
 */
@Table(name = "SD_TRIP")
public class SDTripEntity implements java.io.Serializable {

    @Id(column = "CID")
    @NoAutoIncrement
    private long cid;
    @Column(column = "TITLE")
    private String title;
    /**
     * Stored as text, so sorting on this column compares strings; the fixed "yyyy-MM-dd HH:mm:ss"
     * form keeps string order equal to time order.
     */
    @Column(column = "START")
    private String start;
    @Column(column = "ALLDAY")
    private int allday;
    /**
     * period and remind are stored as given; their setters do not check the range.
     */
    @Column(column = "PERIOD")
    private int period;
    @Column(column = "REMIND")
    private int remind;
    @Column(column = "REMARK")
    private String remark;
    @Column(column = "USER_ID")
    private long userId;
    @Column(column = "COMPANY_ID")
    private long companyId;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getAllday() {
        return allday;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

}
