/*
 * Binds each task report comment into a row with fixed report labels on the left and the reporter
 * name, report content and formatted report time on the right.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDOrderComment;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class OrderCommentAdapter extends BaseListAdapter2<SDOrderComment> {

	private BaseDetailAcitivity activity;

	OrderCommentAdapter(BaseDetailAcitivity activity, Context context,
			List<SDOrderComment> list, int layout) {
		super(context, list, layout);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SDOrderComment comment, int position) {
		// The labels are rewritten on every bind because the other comment adapters fill the same
		// view ids with their own labels.
		holder.setText(R.id.tv_name_left, "汇报人");
		holder.setText(R.id.tv_content_left, "汇报内容");
		holder.setText(R.id.tv_time_left, "汇报时间");

		holder.setText(R.id.tv_name, comment.getCommentName());
		holder.setText(R.id.tv_content, comment.getReportcontent());
		holder.setText(R.id.tv_time, DateUtil.formatTime(comment.getReporttime()));
	}

}
