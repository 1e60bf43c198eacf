/*
 * Wraps a single SDCrmMarketApplayEntity in data, read through getData.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;

public class SDCrmMarketApplayDetail {

    private SDCrmMarketApplayEntity data;

    public SDCrmMarketApplayEntity getData() {
        return data;
    }
}
