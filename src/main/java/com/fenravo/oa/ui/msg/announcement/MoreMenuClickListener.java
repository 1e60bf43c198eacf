/*
 * Shows the given popup menu anchored to the tapped view. The activity reference is stored but
 * never read here.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class MoreMenuClickListener implements View.OnClickListener {

    final SDAnnouncementListActivity activity;
    final PopupMenu menu;


    MoreMenuClickListener(SDAnnouncementListActivity activity, PopupMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show(v);
    }
}
