/*
 * Holds a page of SaleApply records together with the total count reported for them.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SaleApply;

import java.util.List;

public class SaleApplyInfo {

    private List<SaleApply> data;
    private int total;

    public List<SaleApply> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
