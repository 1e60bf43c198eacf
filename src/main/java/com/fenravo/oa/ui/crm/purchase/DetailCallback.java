/*
 * Delivers the purchase-plan detail reply to its screen: handleResult casts the response's result
 * to SDPurchaseDetailInfo, takes the Purchase from it and passes it to the activity's fillDetails.
 * handleError is empty, so a failed request leaves the screen as it was.
 */
package com.fenravo.oa.ui.crm.purchase;

import com.fenravo.oa.bean.dao.Purchase;
import com.fenravo.oa.bean.receiver.SDPurchaseDetailInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.lidroid.xutils.exception.HttpException;

class DetailCallback extends BaseCrmDetailCallback {

    final PurchasePlanDetailActivity activity9;

    DetailCallback(PurchasePlanDetailActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity9 = activity;
    }

    @Override
    protected void handleResult(SDResponseInfo info) {
        SDPurchaseDetailInfo result = (SDPurchaseDetailInfo) info.result;
        Purchase purchase = result.getData();
        activity9.fillDetails(purchase);
    }

    @Override
    protected void handleError(HttpException error, String msg) {

    }
}
