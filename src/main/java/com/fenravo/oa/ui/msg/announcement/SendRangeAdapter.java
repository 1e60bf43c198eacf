/*
 * Lists the departments an announcement was sent to, with one text row per dpnames entry showing
 * its dpname. The activity reference is stored but not used here.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;

import java.util.List;

class SendRangeAdapter extends BaseListAdapter2<SDAnnouncementEntity.dpnames> {

    final SDSendRangeActivity activity;

    SendRangeAdapter(SDSendRangeActivity activity, Context context, List<SDAnnouncementEntity.dpnames> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDAnnouncementEntity.dpnames item, int position) {
        holder.setText(R.id.tv, item.getdpname());
    }
}
