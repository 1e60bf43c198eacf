/*
 * Sends a click on the save action, which is used when editing an existing trip, to the activity's
 * submitTrip.
 */
package com.fenravo.oa.ui.person.trip;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final NewTripActivity activity;

    SaveClickListener(NewTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTrip();
    }
}
