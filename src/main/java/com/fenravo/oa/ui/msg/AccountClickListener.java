package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;

/** The account icon of the public account page: the account's own introduction page. */
class AccountClickListener implements View.OnClickListener {

    final SDPublicActivity activity;

    AccountClickListener(SDPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PublicDetailActivity.class));
    }
}
