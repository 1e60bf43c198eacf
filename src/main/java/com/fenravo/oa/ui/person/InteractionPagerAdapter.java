/*
 * Supplies the two pages of InteractionActivity, titled 未完成 and 已完成: position 0 is an
 * InteractionUnfinishFragment and position 1 is an InteractionFragment. Each fragment is created
 * on first request and stored in a field of the activity. Later getItem calls for the same
 * position therefore return that same instance.
 */
package com.fenravo.oa.ui.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenravo.oa.ui.base.BaseFragment;

/**
 * 未完成和已完成的适配器
 */

class InteractionPagerAdapter extends FragmentPagerAdapter
{
    private final String[] titles = {"未完成", "已完成"};
    final InteractionActivity activity;

    public InteractionPagerAdapter(InteractionActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Stays null for any position other than 0 or 1; getCount returns 2, so the pager only
        // asks for those two.
        Fragment fragment = null;
        BaseFragment baseFragment;
        switch ( position )
        {
            case 0 :
                if ( activity.unfinishFragment == null )
                {
                    activity.unfinishFragment = new InteractionUnfinishFragment();
                }
                baseFragment = activity.unfinishFragment;
                fragment = baseFragment;
                break;
            case 1 :
                if ( activity.interactionFragment == null )
                {
                    activity.interactionFragment = new InteractionFragment();
                }
                baseFragment = activity.interactionFragment;
                fragment = baseFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Indexes titles directly, so a position outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
