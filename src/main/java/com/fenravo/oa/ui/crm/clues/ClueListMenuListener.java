/*
 * Shows the clue list's popup menu from the header add icon. Its six fixed entries go to
 * ClueMenuListener together with the list, so a selection can be matched to its entry by position.
 */
package com.fenravo.oa.ui.crm.clues;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;

class ClueListMenuListener implements View.OnClickListener {
  final ClueListActivity activity;

  ClueListMenuListener(ClueListActivity clueListActivity) {
    activity = clueListActivity;
  }

  @Override
  public void onClick(View view) {
    // Entry order defines the positions the menu listener receives; reordering changes which
    // action runs.
    ArrayList items = new ArrayList();
    items.add(new MyMenuItem("我负责", R.drawable.topmenu_me_charge));
    items.add(new MyMenuItem("下属负责", R.drawable.topmenu_me_lower_charge));
    items.add(new MyMenuItem("待我审阅", R.drawable.topmenu_wait_approve));
    items.add(new MyMenuItem("抄送给我", R.drawable.topmenu_cc_give_me));
    items.add(new MyMenuItem("添加", R.drawable.topmenu_clue_add_icon));
    items.add(new MyMenuItem("查找", R.drawable.topmenu_search));

    PopupMenu popupMenu = new PopupMenu(activity, items);
    popupMenu.show(view);
    popupMenu.setOnItemClickListener(new ClueMenuListener(this, items));
  }
}
