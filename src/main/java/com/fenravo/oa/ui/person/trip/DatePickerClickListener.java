/*
 * When the bound view is clicked, opens a DatePickerDialog set to today, with TripMainActivity
 * receiving the chosen date.
 */
package com.fenravo.oa.ui.person.trip;

import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {

    final TripMainActivity activity;

    DatePickerClickListener(TripMainActivity activity1) {
        activity = activity1;
    }

    @Override public void onClick(View v) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd =
            DatePickerDialog.newInstance(activity, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(
                    Calendar.DAY_OF_MONTH));
        // Uses the activity's platform FragmentManager, and shows the dialog under the tag
        // "Datepickerdialog".
        dpd.show(activity.getFragmentManager(), "Datepickerdialog");
    }
}
