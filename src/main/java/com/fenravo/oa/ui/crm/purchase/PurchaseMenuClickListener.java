/*
 * Shows the purchase list's top popup menu with add and search items. The menu is created only on
 * the first click and kept in activity.menuPopup. Picks go to PurchasePlanActivity.onItemClick:
 * position 0 opens the create form and position 1 opens search.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class PurchaseMenuClickListener implements View.OnClickListener {

    final PurchasePlanActivity activity;

    PurchaseMenuClickListener(PurchasePlanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        //顶部的菜单
        if (activity.menuPopup == null) {
            List<MyMenuItem> items = new ArrayList();
            items.add(new MyMenuItem("添加", R.drawable.topmenu_purchasing_requisition));
            items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
            //点击回调这个方法进行添加
            activity.menuPopup = new PopupMenu(activity, items, 3);
            activity.menuPopup.setOnItemClickListener(activity);
        }
        activity.menuPopup.show(view);
    }
}
