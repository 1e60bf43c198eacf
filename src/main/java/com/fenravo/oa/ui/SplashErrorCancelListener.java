/*
 * Finishes the splash activity when the network-error dialog is cancelled, so a cancel ends
 * startup just as the button does.
 */
package com.fenravo.oa.ui;

import android.content.DialogInterface;

class SplashErrorCancelListener implements android.content.DialogInterface.OnCancelListener {
	private final SplashUpdateCallback outer;

	SplashErrorCancelListener(SplashUpdateCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		outer.activity.finish();
	}
}
