/*
 * Opens the contact picker from the market apply form, asking for a single selection and
 * preselecting the users already chosen.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.msg.SDSelectContactActivity;

import java.io.Serializable;
import java.util.ArrayList;

class MarketApplyAddContactListener implements View.OnClickListener {

    private final SDCrmMarketApplayAddActivity activity;

    MarketApplyAddContactListener(SDCrmMarketApplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("selected_one", true);
        // Creating the list when it is still null means the picker gets an empty initial selection
        // rather than null.
        if (activity.selectedUsers == null) {
            activity.selectedUsers = new ArrayList<>();
        }
        intent.putExtra("init_select_contact", (Serializable) activity.selectedUsers);
        intent.putExtra("is_need_removeower", false);
        intent.setClass(activity, SDSelectContactActivity.class);
        activity.startActivityForResult(intent, 12654);
    }
}
