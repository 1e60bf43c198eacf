/*
 * Holds one sales opportunity, with the user entity from BaseUserName, and is Serializable through
 * that base. Every field has a getter. chanceId, cc, status and createTime have no setter, so they
 * are only filled by deserialization.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 销售机会
 */
public class ChanceBean extends BaseUserName {

    /**
     * A primitive: 0 when the value was never set.
     */
    private long chanceId;
    private String name;
    private String cusName;
    private long cusCompanyId;
    private String contact;
    private int level;
    private String description;
    private long headId;
    /**
     * userId and companyId are strings here, while departmentId and approveUserId are longs.
     */
    private String userId;
    private String companyId;
    private long departmentId;
    private long approveUserId;
    /**
     * ccStr and cc are stored separately; nothing in this class keeps them in step.
     */
    private String ccStr;
    private List<String> cc;
    /**
     * A primitive int that reads 0 when absent.
     */
    private int status;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String createTime;

    public long getApproveUserId() {
        return approveUserId;
    }

    public List<String> getCc() {
        return cc;
    }

    public String getCcStr() {
        return ccStr;
    }

    public long getChanceId() {
        return chanceId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getContact() {
        return contact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCusCompanyId() {
        return cusCompanyId;
    }

    public String getCusName() {
        return cusName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return description;
    }

    public long getHeadId() {
        return headId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setApproveUserId(long approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setCcStr(String ccStr) {
        this.ccStr = ccStr;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCusCompanyId(long cusCompanyId) {
        this.cusCompanyId = cusCompanyId;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
