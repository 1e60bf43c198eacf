/*
 * Serves SDAppActivity's pager from the activity's fragments list: position i shows
 * fragments.get(i), and the page count is the list size. The list must therefore hold its pages by
 * the time the pager asks.
 */
package com.fenravo.oa.ui.msg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The pages of SDAppActivity: its fragments. */
class SDAppPagerAdapter extends FragmentPagerAdapter {

    private final SDAppActivity activity;

    SDAppPagerAdapter(SDAppActivity activity, FragmentManager manager) {
        super(manager);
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
