/*
 * Holds a list of SDCompetiorEntity rows and a total count, read through getdata and gettotal.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCompetiorEntity;

import java.util.List;

public class SDCompetior {

    private List<SDCompetiorEntity> data;
    private int total;

    public List<SDCompetiorEntity> getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }
}
