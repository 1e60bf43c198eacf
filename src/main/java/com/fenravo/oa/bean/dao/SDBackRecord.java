/*
 * One recorded payment against a contract: contractId, headId, id, invoice, money, payWay and
 * paywayName, qici, realTime and remark. As in SDBackPlan, every field except id has a setter, so
 * a record built locally keeps id 0.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDBackRecord implements java.io.Serializable {

    private int contractId;
    private long headId;
    private long id;
    /**
     * An int code that is stored without any range check.
     */
    private int invoice;
    private String money;
    /**
     * payWay and paywayName are set separately, so a caller changing the int must also set the
     * matching name; nothing here keeps them in step.
     */
    private int payWay;
    private String paywayName;
    /**
     * An int here but a String in PayPlanBean, so comparing the two needs a conversion, e.g.
     * Integer.parseInt("2") == 2.
     */
    private int qici;
    /**
     * Kept as text; no date format is checked here.
     */
    private String realTime;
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

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPaywayName() {
        return paywayName;
    }

    public void setPaywayName(String paywayName) {
        this.paywayName = paywayName;
    }

    public int getQici() {
        return qici;
    }

    public void setQici(int qici) {
        this.qici = qici;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
