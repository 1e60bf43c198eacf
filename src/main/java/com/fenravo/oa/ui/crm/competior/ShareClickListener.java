/*
 * Opens SendShareActivity from the competitor detail screen. It passes a share_type of 6 and the
 * competitor's competitionId as "bid".
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.workcircle.SendShareActivity;

class ShareClickListener implements android.view.View.OnClickListener
{

    final SDCrmCompetiorDetailActivity activity;

    ShareClickListener(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity)
    {
        super();
        activity = sdcrmcompetiordetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        // No flags are set, so the detail screen stays on the back stack beneath the share screen.
        Intent intent = new Intent();
        intent.putExtra("share_type", 6);
        intent.putExtra("bid", activity.competitionId);
        intent.setClass(activity, SendShareActivity.class);
        activity.startActivity(intent);
    }
}
