/*
 * Reuses the sent-notice adapter's layout and tap handling, but binds a received notice: its
 * sender, and whether this reader has read or confirmed it.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;

/**
 * The team notices sent to me: sender, title, time and whether I read / confirmed it.
 */
public class MyReceiveNoticeAdapter extends MySenderNoticeAdapter {

    public MyReceiveNoticeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void convert(ViewHolder holder, SDTeamNoticeEntity notice, int position) {
        holder.setText(R.id.msg_notice_title, notice.getTitle());
        holder.setText(R.id.msg_notice_time, notice.getCreateTime());
        // Falls back to getuname when the notice carries no user entity.
        holder.setText(R.id.msg_notice_from, notice.getUserEntity() != null ? notice.getUserEntity().getRealName()
                : notice.getuname());
        int state;
        // A notice that asks for confirmation shows confirmed or unconfirmed, any other shows read
        // or unread; "1".equals treats null as unset, so comfirm "1" with confirmed null gives
        // uncomfirm.
        if ("1".equals(notice.getcomfirm())) {
            state = "1".equals(notice.getconfirmed()) ? R.string.hascomfirm : R.string.uncomfirm;
        } else {
            state = "1".equals(notice.getreaded()) ? R.string.hasread : R.string.unread;
        }
        holder.setText(R.id.msg_notice_state, context.getString(state));
    }
}
