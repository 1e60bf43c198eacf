/*
 * Holds a list of trip records; unlike most list replies, it carries no total.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDTripEntity;

import java.util.List;

public class SDTtripInfo {

    private List<SDTripEntity> data;

    public List<SDTripEntity> getData() {
        return data;
    }
}
