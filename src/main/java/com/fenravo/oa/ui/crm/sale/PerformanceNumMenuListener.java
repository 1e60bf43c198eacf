/*
 * Shows the top popup menu of SDPerformanceNumActivity. The menu is built on the first click and
 * cached in activity.popupMenu, so later clicks reuse the same instance.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class PerformanceNumMenuListener implements View.OnClickListener {
    final SDPerformanceNumActivity activity;

    PerformanceNumMenuListener(SDPerformanceNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 弹出PopMenu,包括"添加","查找"两个按钮.
        if (activity.popupMenu == null) {
            // The order of this list decides each item's position in the menu.
            List<MyMenuItem> menuItems = new ArrayList<MyMenuItem>();
            menuItems.add(new MyMenuItem("添加", R.drawable.topmenu_performance_report));
            menuItems.add(new MyMenuItem("查找", R.drawable.topmenu_search));
            activity.popupMenu = new PopupMenu(activity, menuItems, 3);
            // The activity itself receives the item clicks.
            activity.popupMenu.setOnItemClickListener(activity);
        }
        activity.popupMenu.show(v);
    }
}
