/*
 * Handles a tap on a competitor row. In single selection mode it returns the chosen competitor to
 * the caller; otherwise it opens the detail screen with that competitor's id, competitiveness,
 * competitiveness name, name and focus.
 */
package com.fenravo.oa.ui.crm.competior;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDCompetiorEntity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SDCrmCompetiorListActivity activity;

    ItemClickListener(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so the header count is subtracted to get the index
        // into competitors. For example, with one header, position 3 is entry 2. The index is
        // stored in selectedPosition so CompetiorChangeReceiver can update the same entry later.
        activity.selectedPosition = (position - activity.listView.getHeaderViewsCount());
        // A negative index means a header was tapped, and nothing happens.
        if (activity.selectedPosition >= 0) {
            long cId = ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getcompetitionId();
            long cp = ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getcompetitiveness();
            String cpName = ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getcompetitivenessname();
            int focus = ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getfocus();
            String competition = ((SDCompetiorEntity) activity.competitors.get(activity.selectedPosition)).getname();
            if (activity.singleSelection) {
                Intent intent = new Intent();
                // The id goes back as a long under "value" and the competitor name under "name",
                // and the list screen then finishes with RESULT_OK.
                intent.putExtra("value", cId);
                intent.putExtra("name", competition);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, SDCrmCompetiorDetailActivity.class);
                intent.putExtra(SDCrmCompetiorDetailActivity.KEY_COMPETITION_ID, cId);
                intent.putExtra(SDCrmCompetiorDetailActivity.KEY_COMPETITIVENESS_NAME, cpName);
                intent.putExtra(SDCrmCompetiorDetailActivity.KEY_COMPETITIVENESS, cp);
                intent.putExtra(SDCrmCompetiorDetailActivity.KEY_COMPETITION, competition);
                intent.putExtra(SDCrmCompetiorDetailActivity.KEY_FOCUS, focus);
                activity.startActivity(intent);
            }
        }
    }
}
