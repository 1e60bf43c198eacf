/*
 * Wraps a single SaleApply record that comes as the reply's data field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SaleApply;

public class SaleApplyDetailInfo {

    private SaleApply data;

    public SaleApply getData() {
        return data;
    }
}
