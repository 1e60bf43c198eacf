/*
 * Shows the chance list's popup menu when the bound view is clicked. The menu has six fixed
 * entries, and ChanceMenuItemListener switches on their positions 0 to 5.
 */
package com.fenravo.oa.ui.crm.chance;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;

class ChanceListMenuListener implements View.OnClickListener {
  final ChanceListActivity activity;

  ChanceListMenuListener(ChanceListActivity chanceListActivity) {
    activity = chanceListActivity;
  }

  @Override
  public void onClick(View view) {
    // Entry order is the contract with the item listener; reordering changes which action each
    // position runs.
    ArrayList items = new ArrayList();
    items.add(new MyMenuItem("我负责", R.drawable.topmenu_me_charge));
    items.add(new MyMenuItem("下属负责", R.drawable.topmenu_me_lower_charge));
    items.add(new MyMenuItem("待我审阅", R.drawable.topmenu_wait_approve));
    items.add(new MyMenuItem("抄送给我", R.drawable.topmenu_cc_give_me));
    items.add(new MyMenuItem("添加", R.drawable.topmenu_chance_add_icon));
    items.add(new MyMenuItem("查找", R.drawable.topmenu_search));

    PopupMenu popupMenu = new PopupMenu(activity, items);
    popupMenu.show(view);
    // The item listener gets the same list, so it can read an entry's label by position.
    popupMenu.setOnItemClickListener(new ChanceMenuItemListener(this, items));
  }
}
