package com.fenravo.oa.bean.receiver;

import java.util.List;

/**
 * A page of a CRM circle list (sales, purchases, market, warehouse): its rows and the total.
 */
public class CircleInfo<T> implements java.io.Serializable {

    private List<T> data;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
