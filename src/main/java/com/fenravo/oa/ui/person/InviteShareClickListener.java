/*
 * Sends the finished invite link through the system share chooser.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

/**
 * Shares the invite link once it is there.
 */
class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteShareClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // inviteUrl stays null until the save callback sets it, so a tap before then is ignored.
        if (activity.inviteUrl != null) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.inviteUrl);
            activity.startActivity(Intent.createChooser(send, "邀请同事"));
        }
    }
}
