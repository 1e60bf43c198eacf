package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

/**
 * One page of the contact list: the first load and a refresh replace the rows, load more appends.
 */
class ContactsList2Callback extends CustomerPageCallback {
    final SDCustomerContactsList2Activity activity;

    ContactsList2Callback(SDCustomerContactsList2Activity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    int show(SDResponseInfo info, boolean clear) {
        SDCustomerContacts page = (SDCustomerContacts) info.getResult();
        return fill(activity.adapter, page.getData(), page.getTotal(), clear);
    }
}
