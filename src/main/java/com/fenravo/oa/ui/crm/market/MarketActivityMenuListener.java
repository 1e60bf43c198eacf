/*
 * Builds a two-item popup menu (add, then search) anchored to the clicked view and sends item taps
 * to MarketActivityMenuItemListener.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class MarketActivityMenuListener implements View.OnClickListener {

    /**
     * Package-visible so the item listener can reach the list screen's adapter and request
     * parameters through it.
     */
    final MarketActivityListActivity activity;

    MarketActivityMenuListener(MarketActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<MyMenuItem> dataList = new ArrayList<>();
        dataList.add(new MyMenuItem("添加", R.drawable.topmenu_marketactivity));
        dataList.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        PopupMenu popupMenu = new PopupMenu(activity, dataList);
        popupMenu.show(v);
        popupMenu.setOnItemClickListener(new MarketActivityMenuItemListener(this));
    }
}
