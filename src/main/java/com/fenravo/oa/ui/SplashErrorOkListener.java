/*
 * Finishes the splash activity when the positive button of the network-error dialog is pressed.
 */
package com.fenravo.oa.ui;

import android.content.DialogInterface;

class SplashErrorOkListener implements android.content.DialogInterface.OnClickListener {
	private final SplashUpdateCallback outer;

	SplashErrorOkListener(SplashUpdateCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.finish();
	}
}
