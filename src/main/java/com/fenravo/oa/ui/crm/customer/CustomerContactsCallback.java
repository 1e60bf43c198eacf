/*
 * Feeds paged contact results into the fragment's adapter for the three load kinds the base
 * callback distinguishes. Each handler returns the server's total count to that base.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class CustomerContactsCallback extends BaseHttpCallback {
    final CustomerContactsFragment fragment;

    CustomerContactsCallback(CustomerContactsFragment fragment, Class clazz) {
        super(fragment, clazz);
        this.fragment = fragment;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo) {
        // First load and refresh clear the adapter before adding, so the list shows only the new
        // page; load-more appends instead.
        fragment.contactsAdapter.clear();
        SDCustomerContacts contactsInfo = (SDCustomerContacts) responseInfo.result;
        fragment.contactsAdapter.addAll(contactsInfo.getData());
        fragment.contactsAdapter.notifyDataSetChanged();
        // This is the total item count reported by the server, not the size of this page.
        return contactsInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo) {
        SDCustomerContacts contactsInfo = (SDCustomerContacts) responseInfo.result;
        fragment.contactsAdapter.addAll(contactsInfo.getData());
        fragment.contactsAdapter.notifyDataSetChanged();
        return contactsInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo) {
        fragment.contactsAdapter.clear();
        SDCustomerContacts contactsInfo = (SDCustomerContacts) responseInfo.result;
        fragment.contactsAdapter.addAll(contactsInfo.getData());
        fragment.contactsAdapter.notifyDataSetChanged();
        return contactsInfo.getTotal();
    }
}
