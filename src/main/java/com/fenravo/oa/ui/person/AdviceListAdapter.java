/*
 * Binds each advice entity to a list row. It hides the user-name and separator views, shows the
 * title and the formatted creation time, and sets a two-part status badge whose right label and
 * badge state follow the read status.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.AdviceEntity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.List;

class AdviceListAdapter extends BaseListAdapter2<AdviceEntity> {

	final AdviceListActivity activity;

	AdviceListAdapter(AdviceListActivity activity, Context context, List<AdviceEntity> list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, AdviceEntity item, int position) {
		// These two views belong to the shared row layout. This list has no user column, so they
		// are hidden on every bind, recycled rows included.
		holder.setVisibility(R.id.user_name, View.GONE);
		holder.setVisibility(R.id.tv_maohao, View.GONE);
		ChangeStatusView view = (ChangeStatusView) holder.getView(R.id.apply_stauts);
		holder.setText(R.id.title, item.getTitle());
		holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
		view.setLeftName("建议");
		// Status 0 maps to the unread label with badge state 0. Any other value, read or unknown,
		// shows the read label with badge state 2.
		if (item.getStatus() == 0) {
			view.setRightName(activity.getString(R.string.unread));
			view.setStatus(0);
		} else {
			view.setRightName(activity.getString(R.string.read));
			view.setStatus(2);
		}
	}
}
