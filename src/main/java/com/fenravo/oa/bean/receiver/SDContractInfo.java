/*
 * Wraps one SDContractAddEntity in the data field, read through getData.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDContractAddEntity;

public class SDContractInfo {

    private SDContractAddEntity data;

    public SDContractAddEntity getData() {
        return data;
    }
}
