/*
 * Holds a list of SDMarketResearchEntity rows in data and the overall count in total, read through
 * getters only.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDMarketResearchEntity;

import java.util.List;

public class SDMarketResearch {

    private List<SDMarketResearchEntity> data;
    private int total;

    public List<SDMarketResearchEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
