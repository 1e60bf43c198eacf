/*
 * Carries a status code and one SDCrmCompetiorInfoEntity; status is read through getstatus and
 * data through getdata.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;

public class SDCrmCompetiorContactDetail {

    private int status;
    private SDCrmCompetiorInfoEntity data;

    public SDCrmCompetiorInfoEntity getdata() {
        return data;
    }

    public int getstatus() {
        return status;
    }
}
