/*
 * Holds one cost line as three strings, goods, money and remark, each with a plain getter and
 * setter and no checks.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 费用明细
 */
public class CostDetailEntity implements Serializable {

    private String goods;
    /**
     * Kept as text, so a caller summing amounts must parse it and handle null or non-numeric
     * values.
     */
    private String money;
    private String remark;

    public String getGoods() {
        return goods;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
