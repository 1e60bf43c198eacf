/*
 * Binds one pending approval row: user name, title, creation time, a type label chosen from bType
 * and an approval-status badge.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.PendingApproveEntity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.List;

class PendingApproveAdapter extends BaseListAdapter2<PendingApproveEntity> {
	private final PendingApproveListFragment fragment;

	PendingApproveAdapter(PendingApproveListFragment fragment, Context context,List<PendingApproveEntity> dataList, int resId) {
		super(context, dataList, resId);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder holder, PendingApproveEntity item, int position) {
		holder.setText(R.id.user_name, item.getUserName());
		ChangeStatusView apply_status = (ChangeStatusView) holder.getView(R.id.apply_stauts);
		holder.setText(R.id.title, item.getTitle());
		holder.setText(R.id.time, item.getCreateTime());
		// Types 1 to 5 each set a left label, with 4 and 5 sharing one; any other type sets no
		// label.
		switch (item.getbType()) {
		case 1:
			apply_status.setLeftName("请假");
			break;
		case 2:
			apply_status.setLeftName("费用");
			break;
		case 3:
			apply_status.setLeftName("差旅");
			break;
		case 4:
			apply_status.setLeftName("事务");
			break;
		case 5:
			apply_status.setLeftName("事务");
			break;
		}
		// Status 0 or below hides the badge. Statuses 1, 3 and 2 set badge states 0, 3 and 2 with
		// the waiting, in-progress and done texts.
		if (item.getApprovalStatus() <= 0) {
			apply_status.setVisibility(View.GONE);
		} else {
			apply_status.setVisibility(View.VISIBLE);
		}
		if (item.getApprovalStatus() == 1) {
			apply_status.setStatus(0);
			apply_status.setRightName(ResourceUtil.getString(context,R.string.approval_wait));
		} else if (item.getApprovalStatus() == 3) {
			apply_status.setStatus(3);
			apply_status.setRightName(ResourceUtil.getString(context,R.string.approvaling));
		} else if (item.getApprovalStatus() == 2) {
			apply_status.setStatus(2);
			apply_status.setRightName(ResourceUtil.getString(context,R.string.approval_already));
		}
	}
}
