package com.fenravo.oa.ui.person.trip;

import android.graphics.Color;
import android.os.AsyncTask;

import com.fenravo.oa.bean.dao.EventDecorator;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Works out which days to highlight off the main thread, then refreshes the day list on it.
 */
class DecorateDaysTask extends AsyncTask {
    final CalendarPlanFragment fragment;

    DecorateDaysTask(CalendarPlanFragment fragment1) {
        fragment = fragment1;
    }

    /**
     * Runs in doInBackground. It replaces fragment.trips with trips[0] and adds to
     * fragment.highlightDays and fragment.calendar, which the main thread also uses.
     */
    protected List<CalendarDay> computeHighlightDays(List<SDTripEntity>... trips) {
        fragment.trips.clear();
        fragment.trips.addAll(trips[0]);

        try {
            for (SDTripEntity trip : fragment.trips) {
                Date date = fragment.dateFormat.parse(trip.getStart().split(" ")[0]);
                switch (trip.getPeriod()) {
                    case 1:
                        //仅此一次
                        fragment.calendar.setTime(date);
                        fragment.highlightDays.add(
                            CalendarDay.from(fragment.calendar.getTime()));
                        break;
                    case 2:
                        //每天重复
                        for (int i = 0; i < 600; i++) {
                            fragment.calendar.setTime(date);
                            fragment.calendar.add(Calendar.DAY_OF_MONTH, i);

                            fragment.highlightDays.add(
                                CalendarDay.from(fragment.calendar.getTime()));
                        }
                        break;

                    case 3:
                        //每周重复
                        for (int i = 0; i < 104; i++) {
                            fragment.calendar.setTime(date);
                            fragment.calendar.add(Calendar.WEEK_OF_MONTH, i);

                            fragment.highlightDays.add(
                                CalendarDay.from(fragment.calendar.getTime()));
                        }
                        break;
                    case 4:
                        //每月重复
                        for (int i = 0; i < 24; i++) {
                            fragment.calendar.setTime(date);
                            int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
                            fragment.calendar.add(Calendar.MONTH, i);

                            // Skips months where the day was clamped. A start on Jan 31 plus one
                            // month gives Feb 28, so Feb is not marked.
                            if (day == fragment.calendar.get(Calendar.DAY_OF_MONTH)) {
                                fragment.highlightDays.add(
                                    CalendarDay.from(fragment.calendar.getTime()));
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This is the same list object as fragment.highlightDays.
        return fragment.highlightDays;
    }

    protected void updateCalendarDecorators(List<CalendarDay> returnedValue) {
        super.onPostExecute(returnedValue);

        try {
            // Rebuilds the selected day's list from the newly loaded trips before redrawing.
            fragment.dayTrips.clear();
            for (SDTripEntity trip : fragment.trips) {
                fragment.addTripIfOnDate(trip);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.calendarView.addDecorator(new EventDecorator(Color.RED, returnedValue));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override protected Object doInBackground(Object[] params) {
        return computeHighlightDays((List[]) params);
    }

    @Override protected void onPostExecute(Object returnedValue) {
        updateCalendarDecorators((List) returnedValue);
    }
}
