/*
 * Opens the contact detail screen for a tapped row, passing the contact's linker id with the
 * fragment's head id and customer id as extras.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerContactsFragment fragment;

    ContactItemClickListener(CustomerContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts the list's header views, so they are subtracted to index the
        // adapter data; with one header, position 1 maps to item 0.
        SDCustomerContactsEntity entity = (SDCustomerContactsEntity) fragment.contactsAdapter.getData().get(position - fragment.listView.getHeaderViewsCount());
        int linkerId = entity.getlinkerId();
        Intent intent = new Intent();
        intent.putExtra("linkerId", linkerId);
        intent.putExtra("headId", fragment.headId);
        intent.putExtra("cusComId", fragment.customerId);
        intent.setClass(fragment.getActivity(), SDCustomerContactsAddActivity.class);
        fragment.startActivity(intent);
    }
}
