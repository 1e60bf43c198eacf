/*
 * Serves TrackActivity's pages straight from its fragments list, so page order and count match
 * that list exactly, and the list must be filled before this adapter is attached.
 */
package com.fenravo.oa.ui.person.track;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TrackPagerAdapter extends FragmentPagerAdapter
{
    final TrackActivity activity;

    TrackPagerAdapter(TrackActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.fragments.size();
    }
}
