/*
 * Holds one page of SDCostEntity rows in data and the overall count in total.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCostEntity;

import java.util.List;

public class SDCost {

    private List<SDCostEntity> data;
    private int total;

    public List<SDCostEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
