/*
 * Holds a page of travel records together with the total count sent with them.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTravelEntity;

import java.util.List;

public class SDTravelInfo {

    private List<SDTravelEntity> data;
    private int total;

    public List<SDTravelEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
