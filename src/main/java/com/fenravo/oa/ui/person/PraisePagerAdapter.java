/*
 * Pages over the activity's fragments list. The count is the list's size, and each position
 * returns the fragment stored there, so the list must be filled before paging starts.
 */
package com.fenravo.oa.ui.person;

import android.support.v4.app.Fragment;

class PraisePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PraiseActivity activity;

    public PraisePagerAdapter(PraiseActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
