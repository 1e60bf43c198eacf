/*
 * Checks the new-notice form in order (title, content, then at least one selected user) and shows
 * only the first missing item as a toast. Only when all three pass and no send is in flight does
 * it call sendNotice; SendCallback clears the sending flag afterwards.
 */
package com.fenravo.oa.ui.msg;

import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

/** 发送 on the new team notice: checks the title, content and send range, then sends once. */
class SendClickListener implements View.OnClickListener {

    final SDTeamNoticeAddAtivity activity;

    SendClickListener(SDTeamNoticeAddAtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed texts are stored back on the activity for sendNotice to use, so a title made
        // only of spaces counts as empty.
        activity.titleText = activity.titleEdit.getContent().trim();
        activity.contentText = activity.contentEdit.getContent().trim();
        if (TextUtils.isEmpty(activity.titleText)) {
            ToastUtil.showToast(activity.getString(R.string.msg_notice_no_title));
        } else if (TextUtils.isEmpty(activity.contentText)) {
            ToastUtil.showToast(activity.getString(R.string.msg_notice_no_content));
        } else if (activity.selectedUsers == null || activity.selectedUsers.isEmpty()) {
            ToastUtil.showToast(activity.getString(R.string.msg_notice_no_range));
        } else if (!activity.sending) {
            activity.sendNotice();
        }
    }
}
