/*
 * Binds each SDTopicEntity to a row of the topic list. The user name, the title and the createTime
 * formatted by DateUtil.formatTime go into their text views, and the apply status view is always
 * hidden.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class TopicListAdapter extends BaseListAdapter2<SDTopicEntity> {

    final SDTopicListActivity activity;

    TopicListAdapter(SDTopicListActivity activity, Context context, List<SDTopicEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, final SDTopicEntity item, int position) {

        helper.setText(R.id.user_name, item.getuserName());
        helper.setText(R.id.title,
                item.getTitle());
        helper.setText(R.id.time,
                DateUtil.formatTime(item.getcreateTime()));
        // Set on every bind, so no row shows the status view even when its view is reused.
        helper.setVisibility(R.id.apply_stauts, View.GONE);

    }
}
