package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

/**
 * The "+" of a company's contact list: a new contact of that company.
 */
class ContactAddClickListener implements View.OnClickListener {
    final SDCustomerContactsListActivity activity;

    ContactAddClickListener(SDCustomerContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SDCustomerContactsAddActivity.class);
        intent.putExtra("cusComId", activity.companyId);
        activity.startActivity(intent);
    }
}
