/*
 * Opens the storehouse apply add screen with a "title" extra. It uses startActivity with no
 * request code, so no result comes back to the list.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.View;

class StorehouseListNewReportClickListener implements View.OnClickListener {
    final SDCrmStorehouseInAndOutApplayListActiviity activity;

    StorehouseListNewReportClickListener(SDCrmStorehouseInAndOutApplayListActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SDCrmStorehouseApplayAddActivity.class);
        intent.putExtra("title", "新建仓库报告");
        activity.startActivity(intent);
    }
}
