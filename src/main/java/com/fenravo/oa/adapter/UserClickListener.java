/*
 * Click handler that bindUser sets on the avatar view: it passes the captured user's id and the
 * adapter's context to ProfileNavigator.showUserInfo.
 */
package com.fenravo.oa.adapter;

import android.view.View;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.ProfileNavigator;

class UserClickListener implements View.OnClickListener {
    private final WorkItemAdapter adapter;
    private final SDUserEntity user;

    UserClickListener(WorkItemAdapter workItemAdapter, SDUserEntity user) {
        this.adapter=workItemAdapter;
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        ProfileNavigator.getInstance().showUserInfo(adapter.context, user.getUserId());
    }

}
