/*
 * Click handler on the add-performance screen. It opens the customer-creation activity for a
 * result with request code 1001, so the owning SDPerformanceNumAddActivity receives the outcome
 * under that code.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class PerformanceAddCustomerListener implements View.OnClickListener {
    final SDPerformanceNumAddActivity activity;

    PerformanceAddCustomerListener(SDPerformanceNumAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SDCustomerAdd2Activity.class);
        activity.startActivityForResult(intent,
                1001);
    }
}
