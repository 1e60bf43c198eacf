/*
 * Holds a list of leads in data plus an int total.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

public class ClueBeanListReceiver {

    private List<ClueBean> data;
    private int total;

    public List<ClueBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
