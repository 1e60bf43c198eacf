package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

/**
 * One page of the contact picker: the contacts the caller passed come checked; the first load and
 * a refresh replace the rows, load more appends.
 */
class ContactsListCallback extends CustomerPageCallback {
    final SDCustomerContactsListActivity activity;

    ContactsListCallback(SDCustomerContactsListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    int show(SDResponseInfo info, boolean clear) {
        SDCustomerContacts page = (SDCustomerContacts) info.getResult();
        if (activity.adapter == null) {
            activity.initList();
        }
        if (clear) {
            activity.contactList.clear();
        }
        if (page.getData() != null) {
            activity.contacts.addAll(page.getData());
            activity.markSelected();
            activity.contactList.addAll(page.getData());
        }
        activity.adapter.notifyDataSetChanged();
        return page.getTotal();
    }
}
