package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;

/**
 * A page of a paged list (replies, @me items): the first page and a refresh start the list anew,
 * load more appends.
 */
abstract class PageListCallback extends BaseListCallback {

    PageListCallback(BaseLoadMoreDataActivity activity, Class resultType) {
        super(activity, resultType);
    }

    /** Shows the page (in a new list when newList) and returns the server's total. */
    abstract int showPage(SDResponseInfo info, boolean newList);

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
