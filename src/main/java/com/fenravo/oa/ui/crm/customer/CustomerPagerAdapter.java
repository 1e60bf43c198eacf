/*
 * Backs the ViewPager of a customer's detail screen. It serves the fragments it was given in list
 * order, and takes each page title from a fixed array by the same index.
 */
package com.fenravo.oa.ui.crm.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tabs of a customer's detail screen: contacts, details, orders, visits.
 */
class CustomerPagerAdapter extends FragmentPagerAdapter {
    /**
     * The titles go with positions 0 to 3, so the fragment list must be in the same order:
     * contacts, details, orders, visits.
     */
    private static final String[] TITLES = {"联系人", "详细资料", "订单", "拜访"};
    final SDCustomerDetail2Activity activity;
    private final List<Fragment> fragments;

    CustomerPagerAdapter(SDCustomerDetail2Activity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        // The list is stored as given, not copied; the page count and pages follow it.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position of 4 or more throws ArrayIndexOutOfBoundsException, so the list must hold at
        // most four fragments.
        return TITLES[position];
    }
}
