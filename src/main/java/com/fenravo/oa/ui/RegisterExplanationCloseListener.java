/*
 * Closes the registration explanation screen when the view is clicked.
 */
package com.fenravo.oa.ui;

import android.view.View;

final class RegisterExplanationCloseListener implements View.OnClickListener {
	private final RegisterExplanation activity;

	RegisterExplanationCloseListener(RegisterExplanation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
