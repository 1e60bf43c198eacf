/*
 * On any broadcast it receives, sets the reply count label to the reply list's item count plus
 * one, so 4 listed replies show "5". The intent's contents are not read.
 */
package com.fenravo.oa.ui.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnreadCountReceiver extends BroadcastReceiver {
    final SDTeamNoticeDetailActivity activity;

    UnreadCountReceiver(SDTeamNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.replyCountView.setText("" + (activity.listAdapter.getCount() + 1));
    }
}
