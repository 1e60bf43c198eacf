/*
 * Opens the profile of the user bound to one new-colleague row. One listener is created per row in
 * NewColleagueAdapter.convert, and it uses the adapter's activity for navigation.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.ProfileNavigator;

class UserClickListener implements View.OnClickListener {
    private final NewColleagueAdapter adapter;
    private final SDUserEntity user;

    UserClickListener(NewColleagueAdapter adapter, SDUserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ProfileNavigator.getInstance().showUserInfo(adapter.activity, user.getUserId());
    }

}
