/*
 * Pager adapter whose pages come straight from the activity's fragments list, so the page count
 * and order follow that list, and each position indexes it directly. The list must be filled
 * before the pager asks for pages.
 */
package com.fenravo.oa.ui.crm.sale;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class PerformancePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
    final SDPerformanceOverviewActivity activity;
    
    public PerformancePagerAdapter(SDPerformanceOverviewActivity activity, FragmentManager fm)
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
