/*
 * Returns the collected pay plans to the caller with RESULT_OK and closes PayPlanActivity.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PayPlanConfirmListener implements View.OnClickListener {

    final PayPlanActionListener userAction;

    PayPlanConfirmListener(PayPlanActionListener payPlanActionListener) {
        this.userAction = payPlanActionListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The list is cast to Serializable for the extra, so plans must be a serializable List
        // such as an ArrayList, or the cast throws.
        intent.putExtra("payPlanBeanList", (Serializable) userAction.activity.plans);
        userAction.activity.setResult(Activity.RESULT_OK, intent);
        userAction.activity.finish();
    }
}
