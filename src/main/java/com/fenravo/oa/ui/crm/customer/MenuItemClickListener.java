package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.view.ItemClickListener;

/**
 * The menu of a customer's detail screen: 0 the customer's details (editable by its head),
 * 1 a new contact of this customer (head only).
 */
class MenuItemClickListener implements ItemClickListener {
    final SDCustomerDetail2Activity activity;

    MenuItemClickListener(SDCustomerDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        if (position == 0) {
            intent.setClass(activity, SDCustomerAdd2Activity.class);
            intent.putExtra("type", activity.type);
            intent.putExtra("headId", activity.headId);
        } else {
            intent.setClass(activity, SDCustomerContactsAddActivity.class);
        }
        intent.putExtra("cusComId", activity.companyId);
        activity.startActivity(intent);
    }
}
