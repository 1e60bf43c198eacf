/*
 * On click, saves the customer under the activity's current cusCompId, but only when the
 * activity's input check passes.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SDCustomerAdd2Activity activity;

    SubmitClickListener(SDCustomerAdd2Activity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        if (activity.validateInput())
            activity.saveCustomer(activity.cusCompId);

    }
}
