/*
 * Submit handler for the approver screen. It first leaves delete mode by hiding the delete button
 * and clearing pendingDelete, then serializes the approvers' user ids and hands the text to
 * submitApprovals.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.bean.dao.SDUserEntity;

class ApproverSubmitClickListener implements View.OnClickListener {

	final SetTaskApproveActivity activity;

	ApproverSubmitClickListener(SetTaskApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.deleteButton.setVisibility(View.GONE);
		activity.pendingDelete = false;
		activity.updateActionBar(activity.pendingDelete);

		//提交数据到服务器——【拼接数据】
		StringBuffer buffer = new StringBuffer("");
		// Ids are joined as a bracketed list; for example, users 5 and 9 give "[5,9]". With no
		// approvers the buffer stays empty rather than becoming "[]".
		if (activity.approvers.size() > 0) {
			buffer.append("[");
			for (int i = 0; i < activity.approvers.size(); i++) {
				buffer.append(((SDUserEntity) activity.approvers.get(i)).getUserId());
				if (i != activity.approvers.size() - 1)
					buffer.append(",");
			}
			buffer.append("]");
		}
		activity.submitApprovals(buffer);

	}
}
