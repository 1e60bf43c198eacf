package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDReplyToMyWorkEntity;
import com.fenravo.oa.bean.receiver.SDReplyToMyWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.ArrayList;
import java.util.List;

/** A page of the replies to my work: writers attached, appended (a new list on the first page and on refresh). */
class ReplyLoadCallback extends BaseListCallback {

    private final SDReplyToMyWorkActivity activity;

    ReplyLoadCallback(SDReplyToMyWorkActivity activity, Class resultType) {
        super(activity, resultType);
        this.activity = activity;
    }

    private int showPage(SDResponseInfo info, boolean newList) {
        SDReplyToMyWork page = (SDReplyToMyWork) info.result;
        if (newList) {
            activity.replyList.clear();
            activity.setupAdapter();
        }
        List<SDReplyToMyWorkEntity> data = page.getdata() == null ? new ArrayList<SDReplyToMyWorkEntity>() : page.getdata();
        activity.updateReplies(activity.attachUserEntities(data));
        return page.gettotal();
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        return showPage(info, true);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return showPage(info, false);
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return showPage(info, true);
    }
}
