/*
 * Fills each daily-report comment row with approval labels on the left and the comment's formatted
 * time, content and commenter name on the right. The left labels are set on every bind because the
 * other comment adapters fill the same view ids with their own labels.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDDailyComment;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class DailyCommentAdapter extends BaseListAdapter2<SDDailyComment> {

    private BaseDetailAcitivity activity;

    DailyCommentAdapter(BaseDetailAcitivity activity, Context context, List<SDDailyComment> list, int layout) {
        super(context, list, layout);
        this.activity = activity;

    }

    @Override
    public void convert(ViewHolder holder, SDDailyComment comment, int position) {
        holder.setText(R.id.tv_name_left, "批  阅  人");
        holder.setText(R.id.tv_content_left, "批阅意见");
        holder.setText(R.id.tv_time_left, "批阅时间");

        holder.setText(R.id.tv_time, DateUtil.formatTime(comment.getCommenttime()));
        holder.setText(R.id.tv_content, comment.getContent());
        holder.setText(R.id.tv_name, comment.getUserName());
    }

}
