/*
 * Binds each trip to a list row showing its title, and its start with the weekday in brackets.
 * All-day trips show only the date part of the start.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class TripListItemAdapter extends BaseListAdapter2<SDTripEntity> {
    final TripListFragment fragment;

    TripListItemAdapter(TripListFragment fragment1, Context context,
        List<SDTripEntity> dataList1, int resId) {
        super(context, dataList1, resId);
        fragment = fragment1;
    }

    @Override public void convert(ViewHolder holder, SDTripEntity entity, int pos) {
        // DateUtil.getWeekDay always gets only the date part of start.
        try {
            if (entity.getAllday() == 1) {
                holder.setText(R.id.tv_trip_list_item_time, entity.getStart().split(" ")[0] + " ("
                    + DateUtil.getWeekDay(fragment.getActivity(),

                    entity.getStart().split(" ")[0]) + ")");
            } else {
                holder.setText(R.id.tv_trip_list_item_time, entity.getStart() + " ("
                    + DateUtil.getWeekDay(fragment.getActivity(),

                    entity.getStart().split(" ")[0]) + ")");
            }
            holder.setText(R.id.tv_trip_list_item_title, entity.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
