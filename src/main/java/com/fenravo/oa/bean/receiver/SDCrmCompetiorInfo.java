/*
 * Holds a list of SDCrmCompetiorInfoEntity rows and a total count, exposed through the lower-case
 * getdata and gettotal.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;

import java.util.List;

public class SDCrmCompetiorInfo {

    private List<SDCrmCompetiorInfoEntity> data;
    private int total;

    public List<SDCrmCompetiorInfoEntity> getdata() {
        return data;
    }

    public int gettotal() {
        return total;
    }
}
