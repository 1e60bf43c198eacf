/*
 * When the bound view is clicked, shows the PopupMenu given at construction, passing the clicked
 * view to PopupMenu.show.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ErweimaMenuClickListener implements View.OnClickListener
{
    final ErweimaActivity activity;
    final PopupMenu menu;

    ErweimaMenuClickListener(ErweimaActivity activity, PopupMenu menu)
    {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View v)
    {
        //弹出菜单
        menu.show(v);
    }
}
