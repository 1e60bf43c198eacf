/*
 * Shows the list activity's menuPopup for the clicked view, so that popup must exist before the
 * first click arrives.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

class StorehouseQueryListClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.menuPopup.show(view);
    }
    final SDCrmStorehouseQueryListActivity activity;

    StorehouseQueryListClickListener(SDCrmStorehouseQueryListActivity listActivity) {
        activity = listActivity;
    }
}
