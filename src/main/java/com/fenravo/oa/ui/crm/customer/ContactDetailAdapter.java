/*
 * List adapter over string items, built from a context, a list and a row layout id, that keeps a
 * reference to SDCustomerContactsDetailActivity for its rows.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Context;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

class ContactDetailAdapter extends BaseListAdapter2<String> {

    final SDCustomerContactsDetailActivity activity;

    ContactDetailAdapter(SDCustomerContactsDetailActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
    }

}
