/*
 * Abandons the add-track screen when the user cancels the location-wait dialog: it dismisses the
 * activity's progress dialog if it is still shown, then finishes the activity.
 */
package com.fenravo.oa.ui.person.track;

import android.content.DialogInterface;
import android.util.Log;

class LocationCancelListener implements DialogInterface.OnCancelListener {
    final TrackAddActivity activity;

    LocationCancelListener(TrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Log.d("map", "cancel retrieve location");
        activity.finish();
    }
}
