/*
 * Deletes one approver row when its delete icon is tapped. It removes the position captured at
 * bind time from the activity's adapter, then redraws the list.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

class ApproveDeleteClickListener implements View.OnClickListener {

	final SetTaskApproveAdapter adapter;
	final int position;

	ApproveDeleteClickListener(SetTaskApproveAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.adapter.remove(position);//将这个位置删除掉
		adapter.activity.adapter.notifyDataSetChanged();
	}

}
