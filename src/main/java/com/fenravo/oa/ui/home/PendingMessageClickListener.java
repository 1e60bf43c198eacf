/*
 * On click, resends every message queued in pendingMessages and then hides the resend layout.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

import com.easemob.chat.EMMessage;

class PendingMessageClickListener implements View.OnClickListener {
    final MeetingActivity activity;

    PendingMessageClickListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.pendingMessages.isEmpty()) {
            try {
                // The count is fixed before the loop, so take() is called only as many times as
                // there were queued messages, and anything queued during the loop waits for the
                // next click.
                for (int i = 0, count = activity.pendingMessages.size(); i < count; i++) {
                    EMMessage message = activity.pendingMessages.take();
                    MeetingActivity.resendMessage(activity, message);
                }

                // If take is interrupted, the layout stays visible so the user can try again.
                activity.resendLayout.setVisibility(View.GONE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
