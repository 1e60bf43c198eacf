/*
 * On click, reports RESULT_CANCELED to the caller of the selection activity and closes it.
 */
package com.fenravo.oa.ui;

import android.app.Activity;
import android.view.View;

class CommSelectedCancelListener implements View.OnClickListener {
	private final SDCommSelectedActivity activity;

	CommSelectedCancelListener(SDCommSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result has to be set before finish() for the caller to receive it.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
