/*
 * Launches the customer creation screen from the order form and waits for its result under request
 * code 1001, which reaches the form's onActivityResult.
 */
package com.fenravo.oa.ui.crm.order;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class CustomerAddClickListener implements View.OnClickListener {
    final OrderCreateActivity activity;

    CustomerAddClickListener(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SDCustomerAdd2Activity.class);
        activity.startActivityForResult(intent, 1001);
    }
}
