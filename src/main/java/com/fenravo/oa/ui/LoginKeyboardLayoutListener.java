/*
 * On every global layout pass, compares the visible window height with the view's height and shows
 * or hides the activity's bottom image to match.
 */
package com.fenravo.oa.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenravo.oa.util.SDLogUtil;

class LoginKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SDLoginActivity activity;
	private final View view;

	LoginKeyboardLayoutListener(SDLoginActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);
		// The visible frame shrinks when a soft keyboard covers part of the window.
		int displayHight = r.bottom - r.top;
		int hight = view.getHeight();
		// For example, 1000 px visible over a 1600 px view gives 0.625, which is below 0.8, so the
		// image is hidden; 1500 over 1600 gives about 0.94, so it is shown. A zero view height
		// makes the ratio infinite or NaN, and neither passes the test.
		double rate = (double) displayHight / hight;
		boolean isKeyboardClose = rate < 0.8;
		SDLogUtil.info("displayHight==" + displayHight + ",hight=" + hight
				+ "et_companyAccount.getMeasuredHeight()="
				+ activity.companyInput.getMeasuredHeight());

		if (isKeyboardClose) {
			activity.bottomImage.setVisibility(View.GONE);
		} else {
			activity.bottomImage.setVisibility(View.VISIBLE);
		}
	}
}
