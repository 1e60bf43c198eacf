/*
 * Listens for the change broadcast registered by SDCrmCompetiorListActivity and applies new
 * competitiveness and focus values to the competitor at the last tapped row. The list is redrawn
 * only when at least one of the two values differs from what the entry already holds.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenravo.oa.bean.dao.SDCompetiorEntity;

class CompetiorChangeReceiver extends BroadcastReceiver {
    final SDCrmCompetiorListActivity activity;

    CompetiorChangeReceiver(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each extra defaults to the entry's current value, so a broadcast missing one extra
        // leaves that field unchanged. The row comes from selectedPosition, which
        // ItemClickListener sets.
        long cp = intent.getLongExtra("competitiveness", ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition))
                .getcompetitiveness());

        int focus = intent.getIntExtra("focus", ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition))
                .getfocus());

        if ((cp != ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition))
                .getcompetitiveness())
                || (focus != ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getfocus())) {
            ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).setcompetitiveness((int) cp);

            ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).setfocus(focus);
            // Names are recomputed because list cells show the competitiveness name, not its
            // number.
            activity.resolveCompetitivenessNames(activity.competitors);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
