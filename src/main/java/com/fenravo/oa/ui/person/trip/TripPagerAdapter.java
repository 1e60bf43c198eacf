package com.fenravo.oa.ui.person.trip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.aa;

class TripPagerAdapter extends aa {
    final TripMainActivity activity;

    TripPagerAdapter(TripMainActivity activity1, FragmentManager fm) {
        super(fm);
        activity = activity1;
    }

    /**
     * Returns the i-th entry of activity.fragments.
     */
    @Override public Fragment a(int i) {
        return activity.fragments.get(i);
    }

    /**
     * Returns the size of activity.fragments.
     */
    @Override public int b() {
        return activity.fragments.size();
    }
}
