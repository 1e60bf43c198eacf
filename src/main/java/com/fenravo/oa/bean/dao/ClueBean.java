/*
 * Holds one sales lead, with the user entity from BaseUserName, and is Serializable through that
 * base. Every field has a getter. clueId, cc, status and createTime have no setter, so they are
 * only filled by deserialization.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 销售线索
 */
public class ClueBean extends BaseUserName {

    /**
     * A primitive: 0 when never set.
     */
    private long clueId;
    private String name;
    private String cusName;
    private long cusId;
    private long headId;
    private String contact;
    private String remark;
    /**
     * userId and companyId are strings, while cusId, headId and departmentId are longs.
     */
    private String userId;
    private String companyId;
    private long departmentId;
    private long approveUserId;
    /**
     * Stored apart from cc; nothing here links the two.
     */
    private String ccStr;
    private List<String> cc;
    /**
     * Reads 0 when absent.
     */
    private int status;
    /**
     * Plain text; not parsed here.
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

    public long getClueId() {
        return clueId;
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

    public long getCusId() {
        return cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public long getHeadId() {
        return headId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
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

    public void setCusId(long cusId) {
        this.cusId = cusId;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
