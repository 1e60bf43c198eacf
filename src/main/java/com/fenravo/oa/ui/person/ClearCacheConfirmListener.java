/*
 * Confirm action of the clear-cache prompt. It clears the image cache, the data cache and the
 * temporary files on the settings activity, in that order, whatever button index arrives.
 */
package com.fenravo.oa.ui.person;

import android.content.DialogInterface;

/**
 * 确定清理指定
 */
class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivitiy activity;

	ClearCacheConfirmListener(SettingsActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearImageCache();
		activity.clearDataCache();
		activity.clearTempFiles();
	}
}
