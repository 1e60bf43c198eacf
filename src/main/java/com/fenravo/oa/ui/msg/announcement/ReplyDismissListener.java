/*
 * Does the reverse of ReplyCancelListener: it closes the emoji panel, brings back the soft
 * keyboard and hides viewGone.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;

class ReplyDismissListener implements View.OnClickListener {

    final SDAnnouncementReplyActivity activity;

    ReplyDismissListener(SDAnnouncementReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideEmojiPanel();
        activity.showSoftKeyboard();
        activity.viewGone.setVisibility(View.GONE);
    }
}
