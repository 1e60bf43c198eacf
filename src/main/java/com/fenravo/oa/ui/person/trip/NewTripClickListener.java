/*
 * Opens NewTripActivity without an "id" extra, while the list click listeners pass a trip's cid.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.Intent;
import android.view.View;

class NewTripClickListener implements View.OnClickListener {
    final TripMainActivity activity;

    NewTripClickListener(TripMainActivity activity1) {
        activity = activity1;
    }

    @Override public void onClick(View v) {
        Intent i = new Intent(activity, NewTripActivity.class);
        activity.startActivity(i);
    }
}
