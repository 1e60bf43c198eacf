/*
 * Shows a month calendar as the header of a list, with the trips of the selected day below it. On
 * each resume, TripMainActivity.loadTrips is called with a CalendarTripsCallback. The
 * DecorateDaysTask that this callback starts fills trips, marks trip days on the calendar and
 * rebuilds dayTrips. Picking a day resets selectedDate and rebuilds dayTrips from trips through
 * addTripIfOnDate. calendar and dateFormat are created in initViews and are used by both paths, so
 * they must exist before trips arrive.
 */
package com.fenravo.oa.ui.person.trip;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.ui.base.BaseFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarPlanFragment extends BaseFragment
    implements OnDateSelectedListener, OnMonthChangedListener {

    private ListView planListView;

    MaterialCalendarView calendarView;

    ArrayList<SDTripEntity> trips;
    BaseListAdapter2<SDTripEntity> adapter;

    ArrayList<CalendarDay> highlightDays;

    private String selectedDate;
    SimpleDateFormat dateFormat;

    Calendar calendar;

    /**
     * Trips that occur on selectedDate. This list is handed to the adapter in initViews and is
     * refilled in place, never replaced.
     */
    ArrayList<SDTripEntity> dayTrips = new ArrayList<>();

    /**
     * Appends trip to dayTrips when one of its occurrences falls on selectedDate. Period 1 is
     * checked once, while 2, 3 and 4 step by days, weeks or months, and any other period adds
     * nothing. Repeats are only tried within a fixed window from the start: 600 days, 104 weeks or
     * 24 months. Throws ParseException if the date part of start cannot be parsed.
     */
    void addTripIfOnDate(SDTripEntity trip) throws ParseException {
        // Only the text before the first space of start is parsed, using the yyyy-MM-dd pattern.
        Date date = dateFormat.parse(trip.getStart().split(" ")[0]);
        switch (trip.getPeriod()) {
            case 1:
                //仅此一次
                if (trip.getStart().split(" ")[0].equals(selectedDate)) {
                    dayTrips.add(trip);
                }
                break;
            case 2:
                //每天重复
                for (int i = 0; i < 600; i++) {
                    // The calendar is reset to the start on every pass, so offset i is counted
                    // from the start and not accumulated. For example, i = 3 gives the start plus
                    // three days.
                    calendar.setTime(date);
                    calendar.add(Calendar.DAY_OF_MONTH, i);

                    if (dateFormat.format(calendar.getTime()).equals(selectedDate)) {
                        dayTrips.add(trip);
                    }
                }
                break;

            case 3:
                //每周重复
                for (int i = 0; i < 104; i++) {
                    calendar.setTime(date);
                    // Adding to WEEK_OF_MONTH moves by whole weeks, so i = 2 is the same weekday
                    // two weeks after the start.
                    calendar.add(Calendar.WEEK_OF_MONTH, i);

                    if (dateFormat.format(calendar.getTime()).equals(selectedDate)) {
                        dayTrips.add(trip);
                    }
                }
                break;
            case 4:
                //每月重复
                for (int i = 0; i < 24; i++) {
                    calendar.setTime(date);
                    // Calendar.add clamps to the last day of a shorter month, so a start on the
                    // 31st also matches the 30th of a 30-day month here.
                    calendar.add(Calendar.MONTH, i);

                    if (dateFormat.format(calendar.getTime()).equals(selectedDate)) {
                        dayTrips.add(trip);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override protected void initViews(View view) {
        // The four fields below are shared with DecorateDaysTask, which clones calendar and
        // dateFormat and fills trips and highlightDays.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        highlightDays = new ArrayList<>();
        trips = new ArrayList<>();

        planListView = (ListView) view.findViewById(R.id.planListview);

        View header = LayoutInflater.from(getActivity())
            .inflate(R.layout.calendarview, planListView, false);
        // Added with no data and as not selectable, so the calendar scrolls with the list.
        planListView.addHeaderView(header, null, false);

        calendarView = (MaterialCalendarView) header.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionColor(Color.parseColor("#00CACA"));
        calendarView.setOnMonthChangedListener(this);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        calendarView.setSelectedDate(Calendar.getInstance());
        // selectedDate begins as today, so the first load lists today's trips.
        selectedDate = dateFormat.format(calendarView.getSelectedDate().getDate());

        adapter = new TripListAdapter(this, getActivity(), dayTrips, R.layout.activity_plan_item);
        planListView.setAdapter(adapter);
        // Clicks open the tapped trip in NewTripActivity through CalendarItemClickListener.
        planListView.setOnItemClickListener(new CalendarItemClickListener(this));
    }

    @Override public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        try {
            selectedDate = dateFormat.format(date.getDate());
            // Cleared first so that trips matched for the previously selected day do not remain.
            dayTrips.clear();

            for (SDTripEntity trip : trips) {
                addTripIfOnDate(trip);
            }
            adapter.setData(dayTrips);
            adapter.notifyDataSetChanged();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_calendarplan;
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads on every resume, so trips saved or deleted in NewTripActivity appear on return.
        TripMainActivity.loadTrips(userId, httpHelper, new CalendarTripsCallback(this));
    }
}
