/*
 * Maps the bottom menu's two selections onto TrackActivity's pager: the first shows page 0, the
 * list fragment, and the second shows page 1, the map fragment.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;

import com.fenravo.oa.view.OnSelectListener;

class TrackTabListener implements OnSelectListener
{
    final TrackActivity activity;

    TrackTabListener(TrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFirstSelected(View v)
    {
        activity.viewPager.setCurrentItem(0);
    }

    @Override
    public void onSecondSelected(View v)
    {
        activity.viewPager.setCurrentItem(1);
    }
}
