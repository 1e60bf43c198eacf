/*
 * Binds a sign-in record to a row that shows its level label, clock time and location.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SignEntity;

import java.util.List;

class SignEntityAdapter extends BaseListAdapter2<SignEntity> {

	final AttendanceActivity activity;

	SignEntityAdapter(AttendanceActivity activity, Context context, List<SignEntity> list, int layoutId) {
		super(context, list, layoutId);

		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SignEntity item, int position) {

		// Levels are 1-based, so level 1 reads signLevels index 0. A level of 0, or one above the
		// list size, throws.
		holder.setText(R.id.tv_sign_status, activity.signLevels.get(item.getLevel() - 1) + ":");
		String time = item.getTime();
		// The substring starts at the first space and takes six characters, so "<date> 08:30:15"
		// yields " 08:30" with a leading space. The time must contain a space followed by at least
		// five characters.
		holder.setText(R.id.tv_sign_time, time.substring(time.indexOf(" "),
				time.indexOf(" ") + 6));//显示时间;
		holder.setText(R.id.tv_sign_location, item.getLocation());//显示签到地址
	}
}
