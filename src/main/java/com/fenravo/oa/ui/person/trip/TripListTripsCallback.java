/*
 * Shows newly loaded trips in TripListFragment and sets a reminder alarm for each trip whose start
 * has not passed. The reminder time is the start minus remind minutes. Period 1 gets one alarm; 2
 * and 3 repeat every day or every seven days. Period 4 is handed whole to scheduleEntityAlarm, and
 * other periods get no alarm. Every alarm names NewTripActivity by class name.
 */
package com.fenravo.oa.ui.person.trip;

import android.app.AlarmManager;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.util.ActivityNavigator;

import java.util.Date;
import java.util.List;

class TripListTripsCallback implements TripsLoadedListener {
    final TripListFragment fragment;

    TripListTripsCallback(TripListFragment fragment1) {
        fragment = fragment1;
    }

    @Override public void onTripsLoaded(List<SDTripEntity> datas) {
        fragment.setTrips(datas);
        //设置提醒
        try {
            // An exception here, such as a start that does not fit the fragment's dateFormat, ends
            // the loop silently, so the remaining trips get no alarm.
            for (SDTripEntity trip : datas) {
                Date dateStart = fragment.dateFormat.parse(trip.getStart());
                // Now is formatted and parsed back with the seconds pattern, which drops the
                // milliseconds. Trips that start before the current second are skipped.
                if (fragment.dateFormat.parse(
                    fragment.dateFormat.format(new Date())).getTime()
                    > dateStart.getTime()) {
                    continue;
                }
                // remind is in minutes. For example, 15 gives 15 * 60 * 1000 = 900000 ms before
                // the start.
                long remindMills = trip.getRemind() * 60 * 1000;
                switch (trip.getPeriod()) {
                    case 1:
                        //仅此一次
                        if (trip.getRemind() >= 0) {
                            long time = dateStart.getTime() - remindMills;
                            // No alarm is set once its moment has passed. For example, a trip 10
                            // minutes ahead with a 15-minute reminder gets none.
                            if (new Date().getTime() <= time) {
                                ActivityNavigator.scheduleAlarm(fragment.getActivity(), time,
                                    fragment.getString(R.string.trip_alerm_title_remind),
                                    trip.getTitle(),
                                    trip.getCid(), "com.fenravo.oa.ui.person.trip.NewTripActivity");
                            }
                        }
                        break;
                    case 2:
                        //每天重复
                        if (trip.getRemind() >= 0) {
                            long time = dateStart.getTime() - remindMills;
                            if (new Date().getTime() <= time) {
                                // Repeats every AlarmManager.INTERVAL_DAY after the first
                                // reminder.
                                ActivityNavigator.scheduleRepeatingAlarm(fragment.getActivity(),
                                    time, AlarmManager.INTERVAL_DAY,
                                    fragment.getString(R.string.trip_alerm_title_remind),
                                    trip.getTitle(),
                                    trip.getCid(), "com.fenravo.oa.ui.person.trip.NewTripActivity");
                            }
                        }
                        break;
                    case 3:
                        //每周重复
                        if (trip.getRemind() >= 0) {
                            long time = dateStart.getTime() - remindMills;
                            if (new Date().getTime() <= time) {
                                // INTERVAL_DAY * 7 repeats the alarm weekly from the first
                                // reminder.
                                ActivityNavigator.scheduleRepeatingAlarm(fragment.getActivity(),
                                    time, AlarmManager.INTERVAL_DAY * 7,
                                    fragment.getString(R.string.trip_alerm_title_remind),
                                    trip.getTitle(),
                                    trip.getCid(), "com.fenravo.oa.ui.person.trip.NewTripActivity");
                            }
                        }

                        break;
                    case 4:
                        //每月重复
                        if (trip.getRemind() >= 0) {
                            long time = dateStart.getTime() - remindMills;
                            if (new Date().getTime() <= time) {
                                // Monthly repeats pass the whole trip rather than a fixed
                                // interval.
                                ActivityNavigator.scheduleEntityAlarm(fragment.getActivity(), time,
                                    trip, fragment.getString(R.string.trip_alerm_title_remind),
                                    "com.fenravo.oa.ui.person.trip.NewTripActivity");
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }
}
