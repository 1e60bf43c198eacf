package com.fenravo.oa.ui.person.track;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.aa;

class TrackPagerAdapter extends aa
{
    final TrackActivity activity;

    TrackPagerAdapter(TrackActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    /**
     * Pages are activity.fragments in order, so that list must be filled before this adapter is
     * set.
     */
    @Override
    public Fragment a(int position)
    {
        return activity.fragments.get(position);
    }

    @Override
    public int b()
    {
        return activity.fragments.size();
    }
}
