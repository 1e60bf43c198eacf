/*
 * Opens the contact picker in cc mode to show a notice's send range. The activity's recipient list
 * is passed as cc_data, with checkboxes hidden and the send-range title. A null or empty list
 * makes the click do nothing.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;

import java.io.Serializable;

class SendRangeClickListener implements View.OnClickListener {
    final SDTeamNoticeDetailActivity activity;

    SendRangeClickListener(SDTeamNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userEntities2 != null && !activity.userEntities2.isEmpty()) {
            Intent intent = new Intent(activity, SDSelectContactActivity.class);
            intent.putExtra("cc_data", (Serializable) activity.userEntities2);
            intent.putExtra("is_no_check_box", true);
            intent.putExtra("title", com.fenravo.oa.util.ResourceUtil.getString(activity, R.string.send_range));
            activity.startActivity(intent);
        }
    }
}
