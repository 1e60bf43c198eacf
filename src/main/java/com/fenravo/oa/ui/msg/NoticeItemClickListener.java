/*
 * Requests the communication detail for one fixed notice id when the bound view is clicked. The id
 * is captured at construction, so each listener serves a single notice.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener {
    final SDTeamNoticeDetailActivity activity;
    final Long noticeId;

    NoticeItemClickListener(SDTeamNoticeDetailActivity activity, Long noticeId) {
        this.activity = activity;
        this.noticeId = noticeId;
    }

    @Override
    public void onClick(View v) {
        activity.observeCommunicationDetailRequest(noticeId);
    }
}
