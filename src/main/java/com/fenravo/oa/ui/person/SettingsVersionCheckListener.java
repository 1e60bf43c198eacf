/*
 * Receives version-check results for the settings screen. Only the no-update case acts, with a
 * toast saying the app is already the latest version; ok, onError and cancel do nothing.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.view.dialog.ToastUtil;

/**
 * 版本
 */
class SettingsVersionCheckListener implements com.fenravo.oa.ui.home.VersionCheckListener {

	final android.app.Activity activity;

	SettingsVersionCheckListener(android.app.Activity activity) {
		this.activity = activity;
	}

	@Override
	public void ok(boolean force, SDVersionEntity mEntity, String url) {

	}

	@Override
	public void onNoUpdate() {
		ToastUtil.showLongToast("已经是最新版本！");
	}

	@Override
	public void onError() {

	}

	@Override
	public void cancel() {

	}
}
