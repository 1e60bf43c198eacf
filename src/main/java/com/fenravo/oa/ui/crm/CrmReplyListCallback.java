package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.receiver.SDReplyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * Fills the detail screen's reply list. When clearFirst is set, or no list is shown yet, the page
 * is shown in place of the replies; otherwise it is appended.
 */
class CrmReplyListCallback extends BaseCrmDetailCallback {
    final BaseCrmDetailActivity activity;
    final boolean clearFirst;

    CrmReplyListCallback(BaseCrmDetailActivity activity, Class receiverClass, boolean flag) {
        super(activity, receiverClass);
        this.activity = activity;
        clearFirst = flag;
    }

    @Override
    protected void handleResult(SDResponseInfo responseinfo) {
        SDReplyInfo sdreplyinfo = (SDReplyInfo) responseinfo.result;
        // A missing result or data list leaves the adapter untouched and repliesLoaded unchanged.
        if (sdreplyinfo == null || sdreplyinfo.getData() == null) {
            return;
        } else {
            if (clearFirst || activity.replyAdapter == null)
                activity.showReplies(sdreplyinfo);
            else
                activity.replyAdapter.addAll(sdreplyinfo.getData());
            activity.replyAdapter.notifyDataSetChanged();
            // Set whenever a non-null reply list arrived, even an empty one.
            activity.repliesLoaded = true;
            return;
        }
    }

    @Override
    protected void handleError(HttpException httpexception, String s) {
        // Shows the server message; BaseCrmDetailCallback then shows the error view.
        ToastUtil.showLongToast(s);
    }
}
