/*
 * Sends every click on its view straight to the create activity's submit method.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PurchasePlanCreateActivity activity;

    SubmitClickListener(PurchasePlanCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
