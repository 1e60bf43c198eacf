/*
 * Reacts to the person spinner on the attendance screen. It stores the chosen user's id on the
 * activity as a string, sets the loaded flag and reloads records for that user.
 */
package com.fenravo.oa.ui.person;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.SDLogUtil;

class AttendanceItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final AttendanceActivity activity;

	AttendanceItemSelectedListener(AttendanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		SDUserEntity item = (SDUserEntity) parent.getItemAtPosition(position);
		// userId is assigned before loadData runs, so the reload sees the newly chosen user.
		activity.userId = String.valueOf(item.getUserId());
		activity.loaded = true;
		activity.loadData();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		SDLogUtil.debug("onNothingSelected");
	}
}
