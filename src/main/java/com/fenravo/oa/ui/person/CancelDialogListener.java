/*
 * Negative action of the clear-cache prompt. Its onClick body is empty, so choosing it leaves
 * every cache in place.
 */
package com.fenravo.oa.ui.person;

import android.content.DialogInterface;

/**
 * 取消清理缓存
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

	final SettingsActivitiy activity;

	CancelDialogListener(SettingsActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
