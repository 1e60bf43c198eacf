package com.fenravo.oa.ui.base;

import android.view.View;

/** The approver and cc rows of a CRM form: each opens the colleague picker. */
class UserRowListener implements View.OnClickListener {
    private final BaseNewsActivity activity;

    UserRowListener(BaseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickUsers(v);
    }
}
