/*
 * Binds the notices the current user sent into msg_notice_item rows with a count line. As the
 * item-click listener, it opens SDTeamNoticeDetailActivity with the tapped notice as an extra.
 * MyReceiveNoticeAdapter extends it and replaces only convert.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;
import com.fenravo.oa.ui.msg.SDTeamNoticeDetailActivity;

import java.util.ArrayList;

/**
 * The team notices I sent: title, time and how many recipients confirmed (or read) it. A tap opens
 * the notice.
 */
public class MySenderNoticeAdapter extends BaseListAdapter2<SDTeamNoticeEntity> implements AdapterView.OnItemClickListener {

    final Activity activity;

    public MySenderNoticeAdapter(Activity activity) {
        super(activity, new ArrayList<SDTeamNoticeEntity>(), R.layout.msg_notice_item);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDTeamNoticeEntity notice, int position) {
        holder.setText(R.id.msg_notice_title, notice.getTitle());
        holder.setText(R.id.msg_notice_time, notice.getCreateTime());
        // Set to empty so the row shows no sender text, whatever the layout or a recycled row
        // held.
        holder.setText(R.id.msg_notice_from, "");
        boolean confirm = "1".equals(notice.getcomfirm());
        // The format string gets two arguments, first the done count, then the total: confirm
        // notices use cCount and others rCount, e.g. cCount 3 and tCount 10.
        holder.setText(R.id.msg_notice_state, context.getString(confirm ? R.string.msg_notice_confirmed_count
                : R.string.msg_notice_read_count, confirm ? notice.getcCount() : notice.getrCount(), notice.gettCount()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Header and footer rows give no notice and are skipped.
        if (item instanceof SDTeamNoticeEntity) {
            Intent intent = new Intent(activity, SDTeamNoticeDetailActivity.class);
            intent.putExtra(SDTeamNoticeDetailActivity.EXTRA_NOTICE, (SDTeamNoticeEntity) item);
            activity.startActivity(intent);
        }
    }
}
