/*
 * Binds each review Record into a row with fixed left-hand labels (review time, review opinion,
 * reviewer) and the record's formatted time, content and reviewer name. It toggles divider lines
 * by row position and passes the record's attachments to showAnnex.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.Record;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class ApprovalRecordAdapter extends BaseListAdapter2<Record> {
	final BusinessBaseActivity activity;

	/**
	 * Read only for its size, to find the last row; it is passed separately from the list the
	 * adapter binds.
	 */
	private final List records;

	ApprovalRecordAdapter(BusinessBaseActivity activity, Context context,
			List<Record> list, int layout, List records) {
		super(context, list, layout);
		this.activity = activity;
		this.records = records;
	}

	@Override
	public void convert(ViewHolder holder, Record record, int position) {
		holder.setText(R.id.tv_time_left, "审阅时间");
		holder.setText(R.id.tv_content_left, "审阅意见");
		holder.setText(R.id.tv_name_left, "审  阅  人");

		holder.setText(R.id.tv_time, DateUtil.formatTime(record.getCreateTime()));
		TextView tvContentText = (TextView) holder.getView(R.id.tv_content);
		tvContentText.setText(record.getContent());
		holder.setText(R.id.tv_name, record.getUserName());
		// The top spacer shows only on row 0 and the bottom line is hidden only on the last row,
		// so a one-row list shows the spacer and hides the bottom line.
		if (position == 0) {
			holder.setVisibility(R.id.space_line, View.VISIBLE);
		} else {
			holder.setVisibility(R.id.space_line, View.GONE);
		}
		if (position == this.records.size() - 1) {
			holder.setVisibility(R.id.send_range_bottom_line, View.GONE);
		} else {
			holder.setVisibility(R.id.send_range_bottom_line, View.VISIBLE);
		}

		// getAnnex() must not be null, because its hashCode becomes the long id passed along.
		showAnnex(holder, record.getAnnex(), (long) record.getAnnex().hashCode());
	}
}
