/*
 * Passes row taps in the report list on to the adapter's own click handling. It then records the
 * tapped row's entity in the activity's reportEntity field for later use.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDWorkReportEntity;

class ApprovalSpecialWorkReportItemListener implements AdapterView.OnItemClickListener {
	
	final ApprovalSpecialWorkReportActivity activity;
	
	ApprovalSpecialWorkReportItemListener(ApprovalSpecialWorkReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.reportAdapter.onItemClick(parent, view, position, id);
		activity.reportEntity = (SDWorkReportEntity) parent
				.getItemAtPosition(position);
	}
}
