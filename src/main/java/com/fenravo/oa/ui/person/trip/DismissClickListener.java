/*
 * Dialog button handler that dismisses the dialog and does nothing else.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NewTripActivity activity;

    DismissClickListener(NewTripActivity activity1) {
        activity = activity1;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
