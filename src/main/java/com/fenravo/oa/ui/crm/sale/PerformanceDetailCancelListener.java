/*
 * Closing handler for the performance detail screen. It reports RESULT_OK before finishing, so a
 * caller that started the screen for a result sees it as completed.
 */
package com.fenravo.oa.ui.crm.sale;

import android.app.Activity;
import android.view.View;

class PerformanceDetailCancelListener implements View.OnClickListener {
    final SDPerformanceDetailActivity activity;

    PerformanceDetailCancelListener(SDPerformanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
