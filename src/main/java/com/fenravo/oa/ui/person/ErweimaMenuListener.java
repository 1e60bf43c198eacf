/*
 * Handles picks from the popup menu of ErweimaActivity: position 0 passes the activity and its
 * qrCode field to saveQrCode, and every other position returns without doing anything.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.view.ItemClickListener;

class ErweimaMenuListener implements ItemClickListener
{
    final ErweimaActivity activity;

    ErweimaMenuListener(ErweimaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        switch (position)
        {
            case 0:
                activity.saveQrCode(activity, activity.qrCode);
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
