/*
 * Holds a list of SDCrmMarketApplayEntity rows with the total count, read through getData and
 * getTotal.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;

import java.util.List;

public class SDCrmMarketApplay {

    private List<SDCrmMarketApplayEntity> data;
    private int total;

    public List<SDCrmMarketApplayEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
