/*
 * Builds the contract list's top popup menu afresh on each tap, then routes picks to
 * MenuItemClickListener, which acts by the item's position in this list.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class MenuClickListener implements View.OnClickListener{
    ContractListActivity listActivity;

    MenuClickListener(ContractListActivity listActivity) {
        this.listActivity = listActivity;
    }


    @Override
    public void onClick(View v) {
        // MenuItemClickListener relies on this order: positions 0 to 3 are list filters, 4 is add
        // and 5 is search. Reordering or inserting items changes what each pick does.
        List<MyMenuItem> menuItems = new ArrayList<MyMenuItem>();
        menuItems.add(new MyMenuItem("我负责", R.drawable.topmenu_me_charge));
        menuItems.add(new MyMenuItem("下属负责", R.drawable.topmenu_me_lower_charge));
        menuItems.add(new MyMenuItem("待我审阅", R.drawable.topmenu_wait_approve));
        menuItems.add(new MyMenuItem("抄送给我", R.drawable.topmenu_cc_give_me));
        menuItems.add(new MyMenuItem("添加", R.drawable.topmenu_contract_add_icon));
        menuItems.add(new MyMenuItem("查找", R.drawable.topmenu_search));

        PopupMenu menu = new PopupMenu(listActivity, menuItems);

        menu.show(v);

        // The same menuItems list is passed on so that the listener can read a filter item's label
        // for the title.
        menu.setOnItemClickListener(new MenuItemClickListener(MenuClickListener.this, menuItems));
    }
}
