/*
 * Opens the reply composer for the current CRM detail with reply_type 1 and TYPE 4, identifying
 * the record by its reply type and detail id.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

class CrmReplyClickListener implements android.view.View.OnClickListener {
    final BaseCrmDetailActivity activity;

    public void onClick(View view) {
        Intent intent = new Intent(activity, com.fenravo.oa.ui.workcircle.SendReplyActivity.class);
        intent.putExtra("reply_type", 1);
        intent.putExtra("TYPE", 4);
        intent.putExtra("post_reply_type", activity.getReplyType());
        intent.putExtra("bid", activity.getDetailId());
        activity.startActivity(intent);
    }

    CrmReplyClickListener(BaseCrmDetailActivity activity) {
        this.activity = activity;
    }
}
