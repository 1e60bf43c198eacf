/*
 * Holds a list of opportunities in data plus an int total; data is null if it was never set.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

public class ChanceBeanListReceiver {

    private List<ChanceBean> data;
    private int total;

    public List<ChanceBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
