/*
 * Opens SDCustomerAdd2Activity for a result when clicked, so the contacts activity can use what
 * that screen returns under request code 2.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

class AddCustomerClickListener implements View.OnClickListener {
    final SDCustomerContactsAddActivity activity;

    AddCustomerClickListener(SDCustomerContactsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity,
                SDCustomerAdd2Activity.class), 2);
    }
}
