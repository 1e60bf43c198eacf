/*
 * One payment plan entry as six strings: qici, proportion, money, condition, remark and realTime.
 * All six have setters, but only money, proportion and qici have getters. The other three can
 * reach other code only through serialization or reflection.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 付款计划
 */
public class PayPlanBean implements Serializable {

    private String qici;
    /**
     * proportion and money are stored separately, and nothing here derives one from the other, so
     * whoever fills one must set the other too.
     */
    private String proportion;
    private String money;
    private String condition;
    private String remark;
    private String realTime;

    public String getMoney() {
        return money;
    }

    public String getProportion() {
        return proportion;
    }

    public String getQici() {
        return qici;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setQici(String qici) {
        this.qici = qici;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
