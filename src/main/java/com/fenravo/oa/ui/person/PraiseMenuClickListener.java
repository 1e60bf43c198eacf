package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class PraiseMenuClickListener implements View.OnClickListener {

    final PraiseActivity activity;

    PraiseMenuClickListener(PraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The menu is built once, on the first click, and kept in activity.tabs. Item selections
        // go to the activity.
        if (activity.tabs == null) {
            List<MyMenuItem> items = new ArrayList<>();
            items.add(new MyMenuItem("赞我", R.drawable.topmenu_praise_me));
            items.add(new MyMenuItem("我赞", R.drawable.topmenu_me_praise));
            activity.tabs = new PopupMenu(PraiseMenuClickListener.this.activity, items, 3);
            activity.tabs.setOnItemClickListener(activity);
        }

        activity.tabs.show(v);
    }
}
