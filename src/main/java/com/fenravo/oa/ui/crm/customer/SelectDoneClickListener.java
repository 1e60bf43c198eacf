package com.fenravo.oa.ui.crm.customer;

import android.view.View;

/**
 * "OK" of the contact picker: returns the checked contacts.
 */
class SelectDoneClickListener implements View.OnClickListener {
    final SDCustomerContactsListActivity activity;

    SelectDoneClickListener(SDCustomerContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelection();
    }
}
