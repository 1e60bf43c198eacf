/*
 * Stores a fetched customer detail on the second add activity and has it fill its form from that
 * company. A failed request is ignored, so the form stays as it was.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class CustomerDetailCallback extends ResponseCallback {
    final SDCustomerAdd2Activity activity;

    CustomerDetailCallback(SDCustomerAdd2Activity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override public void onSuccess(SDResponseInfo responseInfo) {
        SDCustomerDetail detailInfo = (SDCustomerDetail) responseInfo.result;
        activity.company = detailInfo.getdata();
        activity.fillCompanyData();
    }

    @Override public void onFailure(HttpException e, String s) {
    }
}
