/*
 * Supplies the pager with the fragments in TripMainActivity.fragments, in list order. The page
 * count is that list's size, so the list must be filled before the pager asks for pages.
 */
package com.fenravo.oa.ui.person.trip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TripPagerAdapter extends FragmentPagerAdapter {
    final TripMainActivity activity;

    TripPagerAdapter(TripMainActivity activity1, FragmentManager fm) {
        super(fm);
        activity = activity1;
    }

    @Override public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    @Override public int getCount() {
        return activity.fragments.size();
    }
}
