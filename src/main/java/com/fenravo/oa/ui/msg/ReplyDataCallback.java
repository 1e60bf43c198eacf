/*
 * Turns one page of replies that mention me into rows on SDAtToMeInReplyActivity. It builds a
 * fresh list and adapter when needed, appends the page, fills in user names, then redraws.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDAtToMeInReplyEntity;
import com.fenravo.oa.bean.receiver.SDAtToMeInReply;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

import java.util.ArrayList;

/** A page of the replies that mention me: the first page and a refresh make the list, load more appends. */
class ReplyDataCallback extends PageListCallback {

    private final SDAtToMeInReplyActivity activity;

    ReplyDataCallback(SDAtToMeInReplyActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    int showPage(SDResponseInfo info, boolean newList) {
        SDAtToMeInReply page = (SDAtToMeInReply) info.result;
        // Also rebuilds when no list exists yet, so a load-more that arrives before any first page
        // still has a list to add to.
        if (newList || activity.replyList == null) {
            activity.replyList = new ArrayList<SDAtToMeInReplyEntity>();
            activity.initAdapter();
        }
        // A page with null data adds nothing, but it still redraws and returns its total.
        if (page.getdata() != null) {
            activity.replyList.addAll(page.getdata());
        }
        activity.fillUserNames();
        // The list was changed outside the adapter's own methods, so the adapter is told to
        // redraw.
        activity.adapter.notifyDataSetChanged();
        return page.gettotal();
    }
}
