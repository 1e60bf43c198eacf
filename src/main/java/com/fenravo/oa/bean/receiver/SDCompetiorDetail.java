/*
 * Holds a single SDCompetiorEntity in data, read through getdata.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCompetiorEntity;

public class SDCompetiorDetail {

    private SDCompetiorEntity data;

    public SDCompetiorEntity getdata() {
        return data;
    }
}
