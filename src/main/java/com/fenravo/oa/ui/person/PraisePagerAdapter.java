package com.fenravo.oa.ui.person;

import android.support.v4.app.Fragment;

class PraisePagerAdapter extends android.support.v4.app.aa {
    final PraiseActivity activity;

    public PraisePagerAdapter(PraiseActivity activity, android.support.v4.app.s fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Pages and count both read activity.fragments, so they always agree.
     */
    @Override
    public Fragment a(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}
