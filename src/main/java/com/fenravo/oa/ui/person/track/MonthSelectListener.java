/*
 * Rebuilds the day list whenever a month is picked. It counts that month's days from the year
 * spinner's current value and the chosen position, then tells the day adapter to redraw.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 月份选择监听器，选中月份后刷新当月日期列表
 */

class MonthSelectListener implements AdapterView.OnItemSelectedListener {
    final TrackActivity activity;

    MonthSelectListener(TrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int i, long l) {
        activity.days.clear();

        //获取选中月份有多少天
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.valueOf(activity.yearSpinner.getSelectedItem().toString()));
        // The day is pinned to 1 before the month changes. Otherwise, on the 31st, picking a
        // 30-day month would roll the lenient Calendar into the next month and count the wrong
        // days.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Position i is used directly as Calendar's zero-based month, so spinner item 0 must be
        // January.
        calendar.set(Calendar.MONTH, i);

        int max = calendar.getActualMaximum(Calendar.DATE);

        for (int day = 1; day <= max; day++) {
            activity.days.add("" + (day < 10 ? ("0" + day) : day));
        }

        activity.dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
