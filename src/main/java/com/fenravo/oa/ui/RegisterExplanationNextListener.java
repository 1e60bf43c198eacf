/*
 * On click, switches the application to the production server and then opens
 * ValidateCodeAcitivity; the switch happens before the next screen starts.
 */
package com.fenravo.oa.ui;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.SDApplication;

final class RegisterExplanationNextListener implements View.OnClickListener {

	private final RegisterExplanation activity;

	RegisterExplanationNextListener(RegisterExplanation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		((SDApplication) activity.getApplication()).useProductionServer();

		Intent intent = new Intent(activity, ValidateCodeAcitivity.class);
		activity.startActivity(intent);
	}

}
