package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDReplyToMyWorkEntity;
import com.fenravo.oa.bean.receiver.SDReplyToMyWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

import java.util.ArrayList;
import java.util.List;

/** A page of the replies to my work: writers attached, appended (a new list on the first page and on refresh). */
class ReplyLoadCallback extends PageListCallback {

    private final SDReplyToMyWorkActivity activity;

    ReplyLoadCallback(SDReplyToMyWorkActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    @Override
    int showPage(SDResponseInfo info, boolean newList) {
        SDReplyToMyWork page = (SDReplyToMyWork) info.result;
        if (newList) {
            activity.replyList.clear();
            activity.setupAdapter();
        }
        List<SDReplyToMyWorkEntity> data = page.getdata() == null ? new ArrayList<SDReplyToMyWorkEntity>() : page.getdata();
        activity.updateReplies(activity.attachUserEntities(data));
        return page.gettotal();
    }
}
