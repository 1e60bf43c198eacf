/*
 * Forwards a click on the order form's submit control to OrderCreateActivity.submitOrder, which
 * does the actual work.
 */
package com.fenravo.oa.ui.crm.order;

import android.view.View;

class OrderSubmitClickListener implements View.OnClickListener {
    final OrderCreateActivity activity;

    OrderSubmitClickListener(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
