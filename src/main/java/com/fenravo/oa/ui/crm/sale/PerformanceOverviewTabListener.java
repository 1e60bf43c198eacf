/*
 * Connects the overview's two-tab selector to its ViewPager. Selecting the first tab shows page 0,
 * and selecting the second shows page 1.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.view.OnSelectListener;

class PerformanceOverviewTabListener implements OnSelectListener {
    final SDPerformanceOverviewActivity activity;

    PerformanceOverviewTabListener(SDPerformanceOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstSelected(View v) {
        activity.viewPager.setCurrentItem(0);
    }

    @Override
    public void onSecondSelected(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
