/*
 * Carries a MarketActivityBean list and an int total; with no setters, they stay null and 0 unless
 * filled reflectively.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

public class MarketActivityBeanListReceiver {

    private List<MarketActivityBean> data;
    private int total;

    public List<MarketActivityBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
