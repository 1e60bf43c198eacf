/*
 * Opens NewTripActivity for a trip tapped in the calendar fragment's day list. It passes that
 * trip's cid under the "id" extra.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDTripEntity;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarPlanFragment fragment;

    CalendarItemClickListener(CalendarPlanFragment fragment1) {
        fragment = fragment1;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The calendar header was added as not selectable, so taps reach this method only for trip
        // rows.
        SDTripEntity entity = (SDTripEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), NewTripActivity.class);
        intent.putExtra("id", entity.getCid());
        fragment.startActivity(intent);
    }
}
