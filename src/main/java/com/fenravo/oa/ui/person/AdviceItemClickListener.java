/*
 * Opens the advice detail screen for a tapped row of the advice list. The row's AdviceEntity is
 * sent as the "adviceEntity" extra, and the held list activity builds and starts the intent.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.AdviceEntity;

class AdviceItemClickListener implements AdapterView.OnItemClickListener {

	final AdviceListActivity activity;

	AdviceItemClickListener(AdviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdviceEntity item = (AdviceEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, AdviceDetilsActivity.class);
		intent.putExtra("adviceEntity", item);
		activity.startActivity(intent);
	}
}
