package com.fenravo.oa.ui;

import android.support.v4.view.eb;

import com.fenravo.oa.R;

class BigImagePageChangeListener implements eb {
	private final SDBigImagePagerActivity activity;

	BigImagePageChangeListener(SDBigImagePagerActivity activity) {
		this.activity = activity;
	}

	// scroll state changed
	@Override
	public void b(int state) {
	}

	// page scrolled
	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	// page selected
	@Override
	public void a(int position) { // change indicator
		activity.currentImageUri = (String) activity.bigImageUris.get(position);
		String textString = activity.getString(R.string.viewpager_indicator,
				position + 1, activity.viewPager.getAdapter().b());
		activity.indicatorText.setText(textString);
	}

}
