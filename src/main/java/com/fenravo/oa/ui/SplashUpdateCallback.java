/*
 * Reacts to the splash screen's version check. onNoUpdate and cancel() both go on to
 * checkLoginState. An error shows a dialog whose button or cancel finishes the activity, and ok
 * only dismisses the checker's dialog.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.ui.home.VersionCheckListener;
import com.fenravo.oa.ui.home.VersionChecker;

class SplashUpdateCallback implements VersionCheckListener {
	final SDSplashActivity activity;
	private final VersionChecker updateChecker;

	SplashUpdateCallback(SDSplashActivity activity, VersionChecker updateChecker) {
		this.activity = activity;
		this.updateChecker = updateChecker;
	}

	@Override
	public void onNoUpdate() {
		activity.checkLoginState();
	}

	@Override
	public void onError() {
		android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(activity);
		normalDialog.setTitle("网络请求失败");
		normalDialog.setMessage("网络请求失败，请设置网络后重新进入应用。");
		// Being cancelable lets a back press reach SplashErrorCancelListener, which finishes the
		// activity just like the button.
		normalDialog.setCancelable(true);
		normalDialog.setPositiveButton("确定", new SplashErrorOkListener(this));
		normalDialog.setOnCancelListener(new SplashErrorCancelListener(this));

		// 显示
		normalDialog.create().setCanceledOnTouchOutside(false);
		normalDialog.show();
	}

	@Override
	public void cancel() {
		activity.checkLoginState();
	}

	@Override
	public void ok(boolean startDownloadSuccess, SDVersionEntity model,
			String info) {
		// Unlike onNoUpdate and cancel(), this path does not call checkLoginState.
		updateChecker.dismissDialog();
	}
}
