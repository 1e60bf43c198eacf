/*
 * Click handler for a trip alarm's close button. It dismisses the dialog, then passes the dialog's
 * context, trip id and target class name to ActivityNavigator.navigateTo.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

import com.fenravo.oa.util.ActivityNavigator;

class AlarmCloseClickListener implements View.OnClickListener {
    final TripAlarmDialog dialog;

    AlarmCloseClickListener(TripAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityNavigator.navigateTo(dialog.context,dialog.tripId,dialog.targetClassName);
    }
}
