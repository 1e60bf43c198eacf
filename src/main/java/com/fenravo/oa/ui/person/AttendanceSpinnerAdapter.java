/*
 * Fills the attendance screen's person spinner by writing each user's real name into spinner_text.
 * The selected SDUserEntity is read back by AttendanceItemSelectedListener.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

class AttendanceSpinnerAdapter extends BaseListAdapter2<SDUserEntity> {

	final AttendanceActivity activity;

	AttendanceSpinnerAdapter(AttendanceActivity activity, Context context, List<SDUserEntity> list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDUserEntity item, int position) {
		holder.setText(R.id.spinner_text, item.getRealName());
	}
}
