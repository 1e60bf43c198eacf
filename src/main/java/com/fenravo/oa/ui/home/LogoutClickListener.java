/*
 * On the logout dialog's click, dismisses the dialog, clears the activity's logoutDialog field,
 * finishes the activity and opens SDLoginActivity.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenravo.oa.ui.SDLoginActivity;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final OutMainAcitity activity;

    LogoutClickListener(OutMainAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.logoutDialog = null;

        // The login screen is started after finish, using the finishing activity as the Context
        // for the intent.
        activity.finish();

        Intent loginIntent = new Intent(activity, SDLoginActivity.class);
        activity.startActivity(loginIntent);
    }
}
