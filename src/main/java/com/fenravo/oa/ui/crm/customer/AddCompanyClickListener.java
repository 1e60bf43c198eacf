package com.fenravo.oa.ui.crm.customer;

import android.view.View;

/**
 * The "+" of the customer list: shows its menu (contacts, add, search).
 */
class AddCompanyClickListener implements View.OnClickListener {
    final SDCustomerListActivity activity;

    AddCompanyClickListener(SDCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.show(v);
    }
}
