/*
 * Drives the welcome pager. Reaching the last page tells the pager to allow login, and the
 * start-login callback saves is_first_start as false, opens the login screen and closes the
 * welcome screen.
 */
package com.fenravo.oa.ui;

import android.content.Intent;

import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.WelcomeCallback;

class WelcomePageListener extends WelcomeCallback {
	private final WelcomeActivity activity;

	WelcomePageListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartLogin() {
		PrefsUtil.put(activity, "is_first_start", false);
		activity.startActivity(new Intent(activity, SDLoginActivity.class));
		activity.finish();
	}

	@Override
	public void onPageSelected(int position) {
		// b() is the adapter's page count
		SDLogUtil.info("position==" + position + ",adapter.getCount()="
				+ (activity.pagerAdapter.getCount() - 1));
		// With 4 pages, only position 3 sets the flag true, and moving back to any earlier page
		// sets it false again.
		if (position == activity.pagerAdapter.getCount() - 1) {
			activity.viewPager.setIsNeedToLogin(true);
		} else {
			activity.viewPager.setIsNeedToLogin(false);
		}
	}

}
