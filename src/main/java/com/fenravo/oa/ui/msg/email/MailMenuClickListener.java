/*
 * Shows the detail screen's popup menu under the tapped view. setupMenu must have built the menu
 * before this runs.
 */
package com.fenravo.oa.ui.msg.email;

import android.view.View;

class MailMenuClickListener implements View.OnClickListener {

    final MailDetailActivity activity;

    MailMenuClickListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menu.show(view);
    }
}
