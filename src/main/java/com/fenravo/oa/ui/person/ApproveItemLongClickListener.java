/*
 * A long press on any approver row puts the screen into delete mode. It sets the shared
 * pendingDelete flag, updates the action bar and redraws the rows so the adapter shows delete
 * icons.
 */
package com.fenravo.oa.ui.person;

import android.view.View;
import android.widget.AdapterView;

class ApproveItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SetTaskApproveActivity activity;

	ApproveItemLongClickListener(SetTaskApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		activity.pendingDelete = true;
		activity.updateActionBar(activity.pendingDelete);
		activity.adapter.notifyDataSetChanged();
		return false;
	}
}
