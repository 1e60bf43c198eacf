/*
 * Wraps a single purchase record that comes as the reply's data field.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.Purchase;

public class SDPurchaseDetailInfo {

    private Purchase data;

    public Purchase getData() {
        return data;
    }
}
