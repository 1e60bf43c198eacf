package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * Loads the company of a customer's detail screen and shows its name and phone in the header
 * (the screen opens with the ones its caller passed). A failed request leaves the header as it is.
 */
class CustomerHeaderCallback extends ResponseCallback {
    final SDCustomerDetail2Activity activity;

    CustomerHeaderCallback(SDCustomerDetail2Activity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        activity.company = ((SDCustomerDetail) responseInfo.result).getdata();
        if (activity.company != null) {
            activity.nameView.setText(activity.company.getcompName());
            activity.telView.setText(activity.company.getTel());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
