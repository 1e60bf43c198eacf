/*
 * Empties SearchActivity's query field in place by clearing the EditText's Editable when the clear
 * control is tapped.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClearClickListener implements OnClickListener {
	final SearchActivity activity;

	SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryEdit.getText().clear();
	}
}
