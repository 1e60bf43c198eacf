/*
 * Binds one row per notice recipient. The name text comes from the entity's uname, and bindUser
 * from the base adapter fills the rest of the row from the entity's user object.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;

import java.util.List;

class NoticeSpanAdapter extends BaseListAdapter2<SDNoticeSpanEntity> {

    final SDAnnouncementActivity activity;

    NoticeSpanAdapter(SDAnnouncementActivity activity, Context context, List<SDNoticeSpanEntity> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDNoticeSpanEntity item, int position) {
        holder.setText(R.id.tvName, item.getuname());
        bindUser(holder, item.getUserEntity());
    }
}
