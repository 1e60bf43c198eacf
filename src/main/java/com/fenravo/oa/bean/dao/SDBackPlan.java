/*
 * One planned payment of a contract: contractId, headId, id, money, planTime, qc and remark. Every
 * field but id has a setter, so a plan built on the client carries id 0 until a filled copy
 * supplies one.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDBackPlan implements java.io.Serializable {

    /**
     * contractId is an int while headId and id are longs, so assigning a long contract id here
     * needs a cast, which wraps values above 2147483647.
     */
    private int contractId;
    private long headId;
    private long id;
    /**
     * Kept as text with no numeric format enforced, so callers parse it before any arithmetic.
     */
    private String money;
    private String planTime;
    private int qc;
    private String remark;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public long getHeadId() {
        return headId;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public long getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public int getQc() {
        return qc;
    }

    public void setQc(int qc) {
        this.qc = qc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
