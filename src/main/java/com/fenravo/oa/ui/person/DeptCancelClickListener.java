/*
 * Cancel button for department selection. It reports RESULT_CANCELED to the caller, then finishes
 * the activity.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.view.View;

class DeptCancelClickListener implements View.OnClickListener {

    final SDDeptSelectedActivity activity;

    DeptCancelClickListener(SDDeptSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
