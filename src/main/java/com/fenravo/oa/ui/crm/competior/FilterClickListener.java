/*
 * Opens the type filter popup below the content layout when the title is tapped, but only when
 * typeList holds more than the default entry.
 */
package com.fenravo.oa.ui.crm.competior;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final SDCrmCompetiorListActivity activity;

    FilterClickListener(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.typeList.size() > 1) {
            activity.menuPopup.showAsDropDown(activity.contentLayout);
        }
    }
}
