/*
 * Shows the share screen's top popup menu, which has add and search entries.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

 /**
 * 顶部菜单条的监听事件
 *
 */
 class ShareMenuClickListener implements View.OnClickListener {
	 final ShareActivity activity;
	 ShareMenuClickListener(ShareActivity activity)
	 {
		 this.activity=activity;
	 }
		@Override
		public void onClick(View v) {
			
			// The menu is built on the first tap only and then reused, with the activity as its
			// item listener. Item positions follow the add-then-search order.
			if (null == activity.dialogHelper)
			{
				List<MyMenuItem> items = new ArrayList<MyMenuItem>();
				items.add(new MyMenuItem("添加", R.drawable.workcircle_add_icon));
				items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
				activity.dialogHelper = new PopupMenu(activity, items, 3);
				activity.dialogHelper.setOnItemClickListener(activity);
			}
			activity.dialogHelper.show(v);
		}
	}
