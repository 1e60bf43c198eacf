/*
 * Stores the popup choice made in TrackMenuClickListener: position 0 (外出) writes user_type 1 and
 * position 1 (返回) writes 0, which swaps the item the next popup marks as selected. Other positions
 * change nothing.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;

import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;

class TrackMenuItemListener implements ItemClickListener
{
    final TrackMenuClickListener owner;

    TrackMenuItemListener(TrackMenuClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        switch ( position )
        {
            case 0 :
                PrefsUtil.put(owner.activity, "user_type", 1);
                break;
            case 1 :
                PrefsUtil.put(owner.activity, "user_type", 0);
                break;
        }
    }
}
