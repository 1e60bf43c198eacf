/*
 * Opens the circle composer when clicked, passing the list screen's businessType under
 * "business_type" so the new post goes to the same business area.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

class CircleSendClickListener implements android.view.View.OnClickListener {
    final CircleListActivity activity;
    CircleSendClickListener(CircleListActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent intent = new Intent(activity, com.fenravo.oa.ui.crm.SendCircleMsgActivity.class);
        intent.putExtra("business_type", activity.businessType);
        activity.startActivity(intent);
    }
}
