/*
 * Back control for the document screen. A tap finishes Document2Activity and returns to the screen
 * that started it.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

class DocumentBackClickListener implements View.OnClickListener {

	final Document2Activity activity;

	DocumentBackClickListener(Document2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
