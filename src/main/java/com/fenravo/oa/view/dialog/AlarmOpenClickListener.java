/*
 * Click handler for the body of a trip alarm. It resolves the dialog's target class by name and
 * starts it with the trip id. The dialog is dismissed both when the activity starts and when the
 * class lookup fails.
 */
package com.fenravo.oa.view.dialog;

import android.content.Intent;
import android.view.View;

class AlarmOpenClickListener implements View.OnClickListener {
    final TripAlarmDialog dialog;

    AlarmOpenClickListener(TripAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        com.lidroid.xutils.util.c.b("setOnClickListener");

        Intent intent = null;
        try {
            // If the name cannot be loaded as a class, the dialog closes and nothing is started.
            intent = new Intent(dialog.context, Class.forName(dialog.targetClassName));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // NEW_TASK lets startActivity run when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The opened screen reads the trip id under the extra key "id".
        intent.putExtra("id", dialog.tripId);
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
