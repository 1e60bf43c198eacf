/*
 * Opens the draft screen's popup menu, which holds a single "delete all" entry. The menu is built
 * on the first click, kept in activity.popupMenu and reused afterwards.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class DraftMenuClickListener implements View.OnClickListener {
    final SDDraftActivity activity;

    DraftMenuClickListener(SDDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupMenu == null) {
            List<MyMenuItem> items = new ArrayList<>();
            items.add(new MyMenuItem("全部删除", R.drawable.topmenu_draft_del));
            activity.popupMenu = new PopupMenu(activity, items, 3);
            // Item clicks on the menu are delivered to the activity itself.
            activity.popupMenu.setOnItemClickListener(activity);
        }

        activity.popupMenu.show(v);
    }
}
