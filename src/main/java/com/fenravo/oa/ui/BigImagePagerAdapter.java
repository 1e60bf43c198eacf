/*
 * Builds one BigImageFragment per entry in the activity's bigImageUris and passes it the matching
 * big URI and the optional small URI through its arguments. The page count and the URIs are read
 * from the activity's lists on every call, so those lists are the single source the pager follows.
 */
package com.fenravo.oa.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.fenravo.oa.util.SDLogUtil;

class BigImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	final SDBigImagePagerActivity activity;

	public BigImagePagerAdapter(SDBigImagePagerActivity activity,
			android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;

	}

	private Fragment createFragment(int position) {
		String bigUri = (String) activity.bigImageUris.get(position);
		String smallUri = null;
		// With a null or empty small list, smallUri stays null. Otherwise the small list is
		// indexed by the same position, so a non-empty small list must be at least as long as the
		// big list.
		if (activity.smallImageUris == null
				|| activity.smallImageUris.isEmpty()) {
		} else {
			smallUri = (String) activity.smallImageUris.get(position);
		}
		BigImageFragment fragment = new BigImageFragment();
		Bundle args = new Bundle();
		// These argument keys must match the ones BigImageFragment reads.
		args.putString("big_img_uri", bigUri);
		args.putString("small_img_uri", smallUri);
		fragment.setArguments(args);
		return fragment;
	}

	// item position: -2 means the page is always recreated
	@Override
	public int getItemPosition(Object object) {
		// Because no page keeps its position, every existing page is dropped and rebuilt through
		// getItem after notifyDataSetChanged.
		return -2;
	}

	// item for a position
	@Override
	public Fragment getItem(int position) {
		Fragment f = createFragment(position);
		return f;
	}

	// page count
	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return activity.bigImageUris == null ? 0 : activity.bigImageUris
				.size();
	}

	// finish update
	@Override
	public void finishUpdate(ViewGroup container) {
		SDLogUtil.debug("finishUpdate");
		super.finishUpdate(container);
	}
}
