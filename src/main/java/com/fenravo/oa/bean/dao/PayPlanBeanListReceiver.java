/*
 * Wraps a PayPlanBean list in data, readable only; it stays null unless filled reflectively.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

public class PayPlanBeanListReceiver {

    private List<PayPlanBean> data;

    public List<PayPlanBean> getData() {
        return data;
    }
}
