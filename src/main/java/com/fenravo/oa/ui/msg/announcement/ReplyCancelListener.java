/*
 * Switches the reply input from the soft keyboard to the emoji panel by hiding the keyboard first,
 * then hides viewGone.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;

class ReplyCancelListener implements View.OnClickListener {

    final SDAnnouncementReplyActivity activity;

    ReplyCancelListener(SDAnnouncementReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.showEmojiPanel();
        activity.viewGone.setVisibility(View.GONE);
    }
}
