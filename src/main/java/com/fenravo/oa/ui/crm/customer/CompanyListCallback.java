package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerCompany;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

/**
 * One page of the customer list: the first load and a refresh replace the rows, load more appends.
 */
class CompanyListCallback extends CustomerPageCallback {
    final SDCustomerListActivity activity;

    CompanyListCallback(SDCustomerListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    int show(SDResponseInfo info, boolean clear) {
        SDCustomerCompany page = (SDCustomerCompany) info.getResult();
        return fill(activity.adapter, page.getData(), page.getTotal(), clear);
    }
}
