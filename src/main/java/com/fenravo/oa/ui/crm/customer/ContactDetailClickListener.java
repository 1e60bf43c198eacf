/*
 * Click listener bound to a SDCustomerContactsDetailActivity, whose reference it keeps for
 * handling taps on that screen.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class ContactDetailClickListener implements View.OnClickListener {

    final SDCustomerContactsDetailActivity activity;

    ContactDetailClickListener(SDCustomerContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
