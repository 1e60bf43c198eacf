/*
 * Click handler for a trip alarm's OK button; it only dismisses the dialog and does nothing else.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

class AlarmOkClickListener implements View.OnClickListener {
    final TripAlarmDialog dialog;

    AlarmOkClickListener(TripAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
