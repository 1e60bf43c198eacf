/*
 * Click listener that holds its storehouse apply add activity, but its onClick body is empty, so a
 * tap does nothing.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

/**
 * 点击监听
 */
class StorehouseApplyAddClickListener implements View.OnClickListener {
    final SDCrmStorehouseApplayAddActivity activity;

    StorehouseApplyAddClickListener(SDCrmStorehouseApplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
