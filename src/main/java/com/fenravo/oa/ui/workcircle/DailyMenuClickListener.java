/*
 * Shows DailyActivity's top menu. On the first click it builds the menu with send-daily,
 * send-weekly, send-monthly and search items and registers the activity as item listener. Later
 * clicks reuse the same PopupMenu held in activity.loadingView.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class DailyMenuClickListener implements OnClickListener {
	final DailyActivity activity;

	DailyMenuClickListener(DailyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Building only while loadingView is null keeps a single menu instance, anchored each time
		// at whichever view was clicked.
		if (activity.loadingView == null) {
			List<MyMenuItem> items = new ArrayList<MyMenuItem>();
			items.add(new MyMenuItem(activity.getString(R.string.send_daily), R.drawable.topmenu_daily_day));
			items.add(new MyMenuItem(activity.getString(R.string.send_week_plan), R.drawable.topmenu_daily_week));
			items.add(new MyMenuItem(activity.getString(R.string.send_month_plan), R.drawable.topmenu_daily_month));
			items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
			activity.loadingView = new PopupMenu(activity, items, 3);
			activity.loadingView.setOnItemClickListener(activity);
		}
		activity.loadingView.show(v);
	}
}
