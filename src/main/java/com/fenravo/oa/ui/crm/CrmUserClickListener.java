/*
 * Opens the profile page of the user whose id was fixed when the listener was built.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

import com.fenravo.oa.util.ProfileNavigator;

class CrmUserClickListener implements android.view.View.OnClickListener {
    final BaseCrmDetailActivity activity;
    final String userId;

    CrmUserClickListener(BaseCrmDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void onClick(View view) {
        // The id is stored as a String and parsed on each click, so a value that is not numeric
        // throws NumberFormatException here.
        ProfileNavigator.getInstance().showUserInfo(activity, Integer.parseInt(userId));
    }
}
