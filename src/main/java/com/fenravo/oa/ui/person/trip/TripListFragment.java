/*
 * Lists the loaded trips in a pull list that cannot load more pages. On each resume it calls
 * TripMainActivity.loadTrips with a TripListTripsCallback, which fills the list through setTrips
 * and schedules reminders. dateFormat is set in initViews, and that callback uses it to parse full
 * start times.
 */
package com.fenravo.oa.ui.person.trip;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.ui.base.BaseListFragment2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TripListFragment extends BaseListFragment2 {

    private BaseListAdapter2<SDTripEntity> adapter;

    private List<SDTripEntity> trips = new ArrayList<>();

    SimpleDateFormat dateFormat;

    @Override protected void initViews(View view) {
        super.initViews(view);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Created only on the first initViews, so a rebuilt view reuses the existing adapter and
        // its rows.
        if (adapter == null) {
            adapter = new TripListItemAdapter(this, getActivity(), trips,
                R.layout.sd_trip_list_item);
        }

        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TripListItemClickListener(this));
    }

    public void setTrips(List<SDTripEntity> datas) {
        // Trips delivered before initViews has built the adapter are not shown.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onRefresh() {
        loadData();
    }

    @Override protected int getLayoutId() {
        return R.layout.sd_trip_list_layout;
    }

    @Override public int getListViewId() {
        return R.id.lvXList;
    }

    @Override public void onLoadMore() {
        loadData();
    }

    @Override public void onResume() {
        super.onResume();

        // Reloads on every resume, so edits made in NewTripActivity show on return and reminders
        // are scheduled again.
        TripMainActivity.loadTrips(userId, httpHelper, new TripListTripsCallback(this));
    }
}
