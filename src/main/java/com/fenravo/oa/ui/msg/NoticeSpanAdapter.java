/*
 * Binds one recipient row of a notice detail with the name, a status text and the user's avatar.
 * When the notice's confirm flag is "1", the status shows confirmed or unconfirmed; otherwise it
 * shows read or unread.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;

import java.util.List;

class NoticeSpanAdapter extends com.fenravo.oa.adapter.BaseListAdapter2<SDNoticeSpanEntity> {
    final SDTeamNoticeDetailActivity activity;

    NoticeSpanAdapter(SDTeamNoticeDetailActivity activity, Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(com.fenravo.oa.adapter.ViewHolder holder, SDNoticeSpanEntity entity, int position) {
        holder.setText(R.id.tvName, entity.getuname());

        // The mode comes from the activity's current notice rather than the entity, so every row
        // in one list uses the same mode.
        if (activity.notice.getcomfirm() != null && activity.notice.getcomfirm().equals("1")) {
            String comfirm = entity.getconfirmed();
            // equals is called on the entity's value, so each entity must carry a non-null
            // confirmed field in this branch, and a non-null read field in the branch below.
            if (comfirm.equals("1")) {
                holder.setText(R.id.tvStatus, activity.getString(R.string.hascomfirm));
            } else {
                holder.setText(R.id.tvStatus, activity.getString(R.string.uncomfirm));
            }
        } else {
            String reader = entity.getreaded();
            if (reader.equals("1")) {
                holder.setText(R.id.tvStatus, activity.getString(R.string.hasread));
            } else {
                holder.setText(R.id.tvStatus, activity.getString(R.string.unread));
            }
        }
        bindUserHeader(holder, entity.getUserEntity());
    }
}
