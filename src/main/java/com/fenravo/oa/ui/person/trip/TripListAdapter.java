/*
 * Binds each trip of the calendar fragment's day list to a row showing its title, and either the
 * all-day label or its start time.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDTripEntity;

import java.util.List;

class TripListAdapter extends BaseListAdapter2<SDTripEntity> {
    final CalendarPlanFragment fragment;

    TripListAdapter(CalendarPlanFragment fragment1, Context context, List<SDTripEntity> dataList1,
        int resId) {
        super(context, dataList1, resId);
        fragment = fragment1;
    }

    @Override public void convert(ViewHolder holder, SDTripEntity trip, int pos) {
        holder.setText(R.id.text1, trip.getTitle());
        if (trip.getAllday() == 1) {
            holder.setText(R.id.tv_time, fragment.getString(R.string.new_trip_all_day));
        } else {
            // Shows the text after the first space of start, cut to five characters. For example,
            // a time part of "09:30:00" shows 09:30.
            holder.setText(R.id.tv_time, trip.getStart().split(" ")[1].substring(0, 5));
        }
    }
}
