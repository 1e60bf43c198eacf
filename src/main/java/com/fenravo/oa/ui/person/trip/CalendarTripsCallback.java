/*
 * Receives loaded trips for CalendarPlanFragment and drops its highlighted days and calendar
 * decorators. It then hands the list to a DecorateDaysTask that computes the new highlights.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.bean.dao.SDTripEntity;

import java.util.List;

class CalendarTripsCallback implements TripsLoadedListener {

    final CalendarPlanFragment fragment;

    CalendarTripsCallback(CalendarPlanFragment fragment1) {
        fragment = fragment1;
    }

    @Override public void onTripsLoaded(List<SDTripEntity> datas) {
        fragment.highlightDays.clear();
        fragment.calendarView.removeDecorators();

        new DecorateDaysTask(fragment).execute(new List[]{datas});
    }
}
