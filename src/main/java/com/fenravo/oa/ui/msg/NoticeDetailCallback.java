/*
 * Receives the notice detail response. On success it stores the parsed notice, builds the header
 * views, enables loading and replying, and loads avatars using the notice's reply total. On
 * failure it shows the loading error state and disables replying but still allows loading.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTeamNotice;
import com.lidroid.xutils.exception.HttpException;

class NoticeDetailCallback extends com.fenravo.oa.net.request.ResponseCallback {
    final SDTeamNoticeDetailActivity activity;

    NoticeDetailCallback(SDTeamNoticeDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo mResponse) {
        activity.loadingView.hide();
        activity.receiverNotice = (SDTeamNotice) mResponse.result;
        activity.initHeaderViews();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(activity.receiverNotice.getreply().gettotal());
    }

    @Override
    public void onFailure(HttpException mError, String message) {
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
}
