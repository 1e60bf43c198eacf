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
		android.support.v7.app.n normalDialog = new android.support.v7.app.n(activity);
		normalDialog.a("网络请求失败");
		normalDialog.b("网络请求失败，请设置网络后重新进入应用。");
		normalDialog.a(true);
		normalDialog.a("确定", new SplashErrorOkListener(this));
		normalDialog.a(new SplashErrorCancelListener(this));

		// 显示
		normalDialog.b().setCanceledOnTouchOutside(false);
		normalDialog.c();
	}

	@Override
	public void cancel() {
		activity.checkLoginState();
	}

	@Override
	public void ok(boolean startDownloadSuccess, SDVersionEntity model,
			String info) {
		updateChecker.dismissDialog();
	}
}
