/*
 * Wraps one SDCrmOrderEntity in data, read through getData.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmOrderEntity;

public class SDCrmOrderDetailInfo {

    private SDCrmOrderEntity data;

    public SDCrmOrderEntity getData() {
        return data;
    }
}
