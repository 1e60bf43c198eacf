/*
 * Shows the order list's top popup menu, with an add item followed by a search item. The menu is
 * built on the first click and cached in activity.popupMenu, so later clicks reuse it. Picks go to
 * the activity as the item listener.
 */
package com.fenravo.oa.ui.crm.order;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class OrderMenuClickListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderMenuClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupMenu == null) {
            List<MyMenuItem> items = new ArrayList<MyMenuItem>();
            items.add(new MyMenuItem("添加", R.drawable.topmenu_sale_order));
            items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
            activity.popupMenu = new PopupMenu(activity, items, 3);
            activity.popupMenu.setOnItemClickListener(activity);
        }
        activity.popupMenu.show(v);
    }
}
