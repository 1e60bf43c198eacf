/*
 * On click, runs the activity's input check and saves the contact only when that check passes.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class ContactSaveClickListener implements View.OnClickListener {
    final SDCustomerContactsAddActivity activity;

    ContactSaveClickListener(SDCustomerContactsAddActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        if (!activity.validateInput()) return;
        activity.saveContact();
    }
}
