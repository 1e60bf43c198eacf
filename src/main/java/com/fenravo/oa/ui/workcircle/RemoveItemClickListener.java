/*
 * Deletes the cost entry at the position captured at bind time and refreshes the activity's
 * adapter; that position must still lie within costList.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.View.OnClickListener;

class RemoveItemClickListener implements OnClickListener {
	final CostDetailAdapter adapter;

	private final int position;

	RemoveItemClickListener(CostDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.costList.remove(position);
		adapter.activity.adapter.notifyDataSetChanged();
	}

}
