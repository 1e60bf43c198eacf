/*
 * Keeps the pager activity's current image and page indicator in step with the selected page; only
 * selection changes any state, while the scroll callbacks do nothing.
 */
package com.fenravo.oa.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.fenravo.oa.R;

class BigImagePageChangeListener implements OnPageChangeListener {
	private final SDBigImagePagerActivity activity;

	BigImagePageChangeListener(SDBigImagePagerActivity activity) {
		this.activity = activity;
	}

	// scroll state changed
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// page scrolled
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	// page selected
	@Override
	public void onPageSelected(int position) { // change indicator
		// The activity's bigImageUris list is indexed directly by page position, so it must hold
		// one entry for each adapter page.
		activity.currentImageUri = (String) activity.bigImageUris.get(position);
		// The indicator is one-based: selecting position 0 of 5 pages formats the string with 1
		// and 5.
		String textString = activity.getString(R.string.viewpager_indicator,
				position + 1, activity.viewPager.getAdapter().getCount());
		activity.indicatorText.setText(textString);
	}

}
