/*
 * A tap on this control submits the sign-in through SignActivity.submitSign rather than leaving
 * the screen.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

class SignBackClickListener implements View.OnClickListener {

	final SignActivity activity;

	SignBackClickListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSign();
	}
}
