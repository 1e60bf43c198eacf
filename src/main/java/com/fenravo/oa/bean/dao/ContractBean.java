/*
 * Holds one contract. Unlike the beans above, it has no base class and is not Serializable, so it
 * cannot go into an Intent as a Serializable extra. Every field has a getter. contractId, cc,
 * conStatus and qici have no setter, so they are only filled by deserialization.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 合同
 */
public class ContractBean {

    private long contractId;
    private String title;
    private String cusName;
    /**
     * An int, unlike the long ids, so it holds values only up to 2147483647.
     */
    private int cusId;
    /**
     * A double holding the amount as given, with no rounding or currency handling here.
     */
    private double money;
    /**
     * Kept as text, not parsed.
     */
    private String signTime;
    private String owner;
    private String cusContact;
    private String cusPhone;
    private String content;
    private long userId;
    private long deptId;
    private String deptName;
    private long companyId;
    /**
     * Stored separately from the cc list; nothing here keeps them in step.
     */
    private String ccStr;
    private List<String> cc;
    private long approvalUserId;
    /**
     * Set independently of approvalUserId; the class does not check that the two match.
     */
    private String approvalUserName;
    private String arrange;
    /**
     * A primitive int that reads 0 when absent.
     */
    private int conStatus;
    private String qici;

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public String getArrange() {
        return arrange;
    }

    public List<String> getCc() {
        return cc;
    }

    public String getCcStr() {
        return ccStr;
    }

    public long getCompanyId() {
        return companyId;
    }

    public int getConStatus() {
        return conStatus;
    }

    public String getContent() {
        return content;
    }

    public long getContractId() {
        return contractId;
    }

    public String getCusContact() {
        return cusContact;
    }

    public int getCusId() {
        return cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public double getMoney() {
        return money;
    }

    public String getOwner() {
        return owner;
    }

    public String getQici() {
        return qici;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public void setApprovalUserId(long approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public void setArrange(String arrange) {
        this.arrange = arrange;
    }

    public void setCcStr(String ccStr) {
        this.ccStr = ccStr;
    }

    /**
     * Takes a long, unlike the string companyId in ChanceBean and ClueBean.
     */
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCusContact(String cusContact) {
        this.cusContact = cusContact;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
