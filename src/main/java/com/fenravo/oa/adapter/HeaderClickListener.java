/*
 * Click handler that bindUserHeader sets on a row's header image: it opens the captured user's
 * profile through ProfileNavigator, passing that user's id and the adapter's context.
 */
package com.fenravo.oa.adapter;

import android.view.View;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.ProfileNavigator;

    class HeaderClickListener implements View.OnClickListener {
        private final WorkItemAdapter adapter;
        private final SDUserEntity user;

        HeaderClickListener(WorkItemAdapter workItemAdapter, SDUserEntity user) {
            this.adapter=workItemAdapter;
            this.user=user;
        }

        @Override
        public void onClick(View v) {
            ProfileNavigator.getInstance().showUserInfo(adapter.context, user.getUserId());
        }

    }
