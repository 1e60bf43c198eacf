package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * Puts a page of the "@me" work items into SDAtMeInWorkActivity's list: the first page and a
 * refresh start the list again, load more appends.
 */
class AtMeDataCallback extends BaseListCallback {

    final SDAtMeInWorkActivity activity;

    AtMeDataCallback(SDAtMeInWorkActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo rsp) {
        activity.workList.clear();
        activity.initAdapter();
        return onLoadMore(rsp);
    }

    @Override
    protected int onLoadMore(SDResponseInfo rsp) {
        SDAtMeInWork page = (SDAtMeInWork) rsp.result;
        activity.adapter.addAll(activity.adapter.parseItems(page.getdata()));
        return page.gettotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo rsp) {
        return onFirstLoad(rsp);
    }
}
