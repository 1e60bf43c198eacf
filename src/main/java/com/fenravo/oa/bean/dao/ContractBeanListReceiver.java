/*
 * Carries a list of ContractBean items and an int total; with no setters, both stay null and 0
 * unless filled reflectively.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

public class ContractBeanListReceiver {

    private List<ContractBean> data;
    private int total;

    public List<ContractBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
