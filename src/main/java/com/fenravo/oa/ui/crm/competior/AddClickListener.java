/*
 * Handles the list screen's add icon: each tap opens SDCrmCompetiorAddActivity from the list
 * activity with an Intent that carries no extras.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;

class AddClickListener implements View.OnClickListener {
    final SDCrmCompetiorListActivity activity;

    AddClickListener(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SDCrmCompetiorAddActivity.class);
        activity.startActivity(intent);
    }
}
