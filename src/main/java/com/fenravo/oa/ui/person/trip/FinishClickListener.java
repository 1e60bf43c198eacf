/*
 * Sends a click on the title bar's finish action, which is used for a new trip, to the activity's
 * submitTrip.
 */
package com.fenravo.oa.ui.person.trip;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NewTripActivity activity;

    FinishClickListener(NewTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTrip();
    }
}
