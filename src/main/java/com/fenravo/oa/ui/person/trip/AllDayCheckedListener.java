/*
 * Keeps the start-time text in step with the all-day checkbox. Checking it cuts the text to its
 * date part, and unchecking it adds a time. It reads and writes the activity's package-visible
 * views directly.
 */
package com.fenravo.oa.ui.person.trip;

import android.widget.CompoundButton;

class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewTripActivity activity;

    AllDayCheckedListener(NewTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String oldText = activity.startTimeText.getText().toString();
        if (activity.allDayCheckBox.isChecked()) {
            //只保留日期部分
            activity.startTimeText.setText(oldText.split(" ")[0]);
        } else {
            // A fixed noon time is added, so a "yyyy-MM-dd" text becomes "yyyy-MM-dd 12:00", which
            // is the minute form that submitTrip expects.
            String newText = oldText.concat(" 12:00");
            activity.startTimeText.setText(newText);
        }
    }
}
