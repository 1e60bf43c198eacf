/*
 * Finds every calendar day on which a loaded trip occurs in doInBackground. Then, in
 * onPostExecute, copies the trips into CalendarPlanFragment, rebuilds its dayTrips and adds a red
 * EventDecorator over those days. The trip list given to execute is kept in loadedTrips between
 * the two phases, so each task is run once with one list. The fragment's calendar and dateFormat
 * are cloned, so the background work does not touch the instances the fragment keeps using.
 */
package com.fenravo.oa.ui.person.trip;

import android.graphics.Color;
import android.os.AsyncTask;

import com.fenravo.oa.bean.dao.EventDecorator;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class DecorateDaysTask extends AsyncTask {
    final CalendarPlanFragment fragment;
    private final Calendar calendar;
    private final DateFormat dateFormat;
    private List<SDTripEntity> loadedTrips;

    DecorateDaysTask(CalendarPlanFragment fragment1) {
        fragment = fragment1;
        // Calendar and SimpleDateFormat keep mutable state, so the copies let the background
        // thread run alongside addTripIfOnDate.
        calendar = (Calendar) fragment1.calendar.clone();
        dateFormat = (DateFormat) fragment1.dateFormat.clone();
    }

    /**
     * Runs in doInBackground. It reads trips[0] and returns the days to highlight; the
     * fragment's lists are updated on the main thread afterwards.
     */
    protected List<CalendarDay> computeHighlightDays(List<SDTripEntity>... trips) {
        // Kept for updateCalendarDecorators, which copies it into fragment.trips.
        loadedTrips = trips[0];
        List<CalendarDay> days = new ArrayList<>();

        for (SDTripEntity trip : loadedTrips) {
            try {
                // A start that cannot be parsed is caught per trip, so only that trip gets no
                // highlight.
                Date date = dateFormat.parse(trip.getStart().split(" ")[0]);
                switch (trip.getPeriod()) {
                    case 1:
                        //仅此一次
                        calendar.setTime(date);
                        days.add(
                            CalendarDay.from(calendar.getTime()));
                        break;
                    case 2:
                        //每天重复
                        for (int i = 0; i < 600; i++) {
                            calendar.setTime(date);
                            calendar.add(Calendar.DAY_OF_MONTH, i);

                            days.add(
                                CalendarDay.from(calendar.getTime()));
                        }
                        break;

                    case 3:
                        //每周重复
                        for (int i = 0; i < 104; i++) {
                            calendar.setTime(date);
                            calendar.add(Calendar.WEEK_OF_MONTH, i);

                            days.add(
                                CalendarDay.from(calendar.getTime()));
                        }
                        break;
                    case 4:
                        //每月重复
                        for (int i = 0; i < 24; i++) {
                            calendar.setTime(date);
                            // Read before adding months. When the calendar clamps to a shorter
                            // month's last day, the check below drops that month. For example, a
                            // start on the 31st gets no highlight in 30-day months.
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            calendar.add(Calendar.MONTH, i);

                            if (day == calendar.get(Calendar.DAY_OF_MONTH)) {
                                days.add(
                                    CalendarDay.from(calendar.getTime()));
                            }
                        }
                        break;

                    default:
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // These days are added to fragment.highlightDays on the main thread.
        return days;
    }

    protected void updateCalendarDecorators(List<CalendarDay> returnedValue) {
        super.onPostExecute(returnedValue);

        // Replaced, not merged, so the fragment holds the last loaded list.
        fragment.trips.clear();
        fragment.trips.addAll(loadedTrips);
        // CalendarTripsCallback cleared highlightDays before starting this task, so the days from
        // one load are not stacked on the previous ones.
        fragment.highlightDays.addAll(returnedValue);

        try {
            // Rebuilt for the current selectedDate, since trips has just changed.
            fragment.dayTrips.clear();
            for (SDTripEntity trip : fragment.trips) {
                fragment.addTripIfOnDate(trip);
            }

            fragment.adapter.notifyDataSetChanged();
            // One decorator covers every highlighted day, and the old ones were removed by
            // CalendarTripsCallback.
            fragment.calendarView.addDecorator(new EventDecorator(Color.RED, fragment.highlightDays));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw AsyncTask types: params[0] is the trip list passed to execute.
     */
    @Override protected Object doInBackground(Object[] params) {
        return computeHighlightDays((List[]) params);
    }

    @Override protected void onPostExecute(Object returnedValue) {
        updateCalendarDecorators((List) returnedValue);
    }
}
