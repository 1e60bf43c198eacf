/*
 * Click listener that shows the given popup menu anchored at the clicked view. The activity
 * reference is stored but not used when handling the click.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class ApplyMenuClickListener implements View.OnClickListener {
    final SDCrmMarketApplayListActivity activity;
    final PopupMenu menu;

    ApplyMenuClickListener(SDCrmMarketApplayListActivity activity, PopupMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.show(view);
    }

}
