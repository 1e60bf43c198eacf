/*
 * One contract's form data: ids for the contract, customer and head, title and contractNum,
 * chanceName, cusName, cusContact and owner, the amounts mondy and sale, signing, start and end
 * times, payWay, contractType, status, content, description, remark, userId and companyId. Every
 * one of the twenty-two fields has a getter, and all but contractId have setters. A contract built
 * on the client therefore keeps contractId 0, and code telling a new contract from an existing one
 * can test for that.
 */
package com.fenravo.oa.bean.dao;

/**
 * 合同(新建/编辑/详情)
 */
public class SDContractAddEntity {

    /**
     * A long here but an int in SDBackPlan and SDBackRecord, so narrowing with an int cast wraps
     * large values, e.g. 2147483648L becomes -2147483648.
     */
    private long contractId;
    private String title;
    /**
     * chanceName and cusName are text while cusId is a long, and nothing here derives one from
     * another, so choosing a customer means setting cusId and cusName together.
     */
    private String chanceName;
    private long cusId;
    private String cusName;
    /**
     * mondy and sale are independent doubles with no relation enforced, and they carry binary
     * rounding, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double mondy;
    private double sale;
    /**
     * signTime, startTime and endTime are plain strings with no order check, so an endTime earlier
     * than startTime is accepted.
     */
    private String signTime;
    private String startTime;
    private String endTime;
    /**
     * headId and owner are set separately, so a caller changing the head must update both.
     */
    private long headId;
    private String owner;
    private String cusContact;
    /**
     * An int code, as in SDBackRecord.payWay, but with no paired name field in this class.
     */
    private int payWay;
    private int contractType;
    private String contractNum;
    private String content;
    private String description;
    private String remark;
    /**
     * userId and companyId are Strings here while MarketActivityBean keeps companyId as a long, so
     * moving values between them needs parsing: Long.parseLong("12") gives 12, and non-numeric
     * text throws NumberFormatException.
     */
    private String userId;
    private String companyId;
    /**
     * An int code stored without any range check.
     */
    private int status;

    public String getChanceName() {
        return chanceName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public long getContractId() {
        return contractId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public int getContractType() {
        return contractType;
    }

    public long getCusId() {
        return cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getHeadId() {
        return headId;
    }

    public double getMondy() {
        return mondy;
    }

    public String getOwner() {
        return owner;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getRemark() {
        return remark;
    }

    public double getSale() {
        return sale;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The accessor pair keeps the lower-case form getcusContact and setcusContact, so callers must
     * use these exact names.
     */
    public String getcusContact() {
        return cusContact;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setCusId(long cusId) {
        this.cusId = cusId;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public void setMondy(double mondy) {
        this.mondy = mondy;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setcusContact(String cusContact) {
        this.cusContact = cusContact;
    }
}
