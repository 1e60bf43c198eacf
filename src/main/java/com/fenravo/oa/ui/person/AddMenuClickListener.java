/*
 * Builds a one-entry popup menu when the add button is tapped and shows it anchored to that
 * button. Choosing the entry is handled by an AdviceMenuItemListener, which is given this
 * listener.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加按钮点击监听
 */
class AddMenuClickListener implements View.OnClickListener {
    final AdviceListActivity activity;

    AddMenuClickListener(AdviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new list and popup are built on every tap, so no menu state carries over from one tap
        // to the next.
        List<MyMenuItem> menuItems = new ArrayList<MyMenuItem>();
        MyMenuItem addMenuItem = new MyMenuItem(
                "\u6dfb\u52a0",
                R.drawable.topmenu_advice_add_icon);
        menuItems.add(addMenuItem);
        PopupMenu popMenu = new PopupMenu(activity, menuItems);
        popMenu.setOnItemClickListener(new AdviceMenuItemListener(this));
        popMenu.show(v);
    }
}
