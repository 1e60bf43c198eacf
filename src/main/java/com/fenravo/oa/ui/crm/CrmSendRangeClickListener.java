/*
 * Shows the people a CRM record was sent to, in read-only contact picker mode.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.ResourceUtil;

import java.io.Serializable;

class CrmSendRangeClickListener implements android.view.View.OnClickListener {
    final BaseCrmDetailActivity activity;

    CrmSendRangeClickListener(BaseCrmDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A null or empty readUsers list makes the click do nothing, so the picker never opens
        // empty.
        if (activity.readUsers == null || activity.readUsers.isEmpty()) {
            return;
        } else {
            Intent intent = new Intent(activity, SDSelectContactActivity.class);
            // The list is passed as a Serializable extra, so its runtime class must be
            // serializable or the cast fails. is_no_check_box turns the picker into a plain list.
            intent.putExtra("cc_data", (Serializable) activity.readUsers);
            intent.putExtra("is_no_check_box", true);
            intent.putExtra("title", ResourceUtil.getString(activity, R.string.send_range));
            activity.startActivity(intent);
            return;
        }
    }
}
