package com.fenravo.oa.ui.base;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * The response of one page of a BaseLoadMoreDataActivity: hands it to the hook for the way the
 * page was asked for (first load, load more, pull to refresh); each hook returns the server's
 * total, which ends the loading and sets load more and the empty state.
 */
public abstract class BaseListCallback extends ResponseCallback {

    final BaseLoadMoreDataActivity activity;

    public BaseListCallback(BaseLoadMoreDataActivity activity, Class resultType) {
        super(resultType);
        this.activity = activity;
    }

    public BaseListCallback(BaseLoadMoreDataActivity activity) {
        super();
        this.activity = activity;
    }

    protected abstract int onFirstLoad(SDResponseInfo info);

    protected abstract int onLoadMore(SDResponseInfo info);

    protected abstract int onRefresh(SDResponseInfo info);

    /** How the page was asked for (LOAD_FIRST, LOAD_MORE, LOAD_REFRESH). */
    int loadState() {
        return activity.loadState;
    }

    void onPageLoaded(int total) {
        activity.onPageLoaded(total);
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        int total;
        if (loadState() == BaseLoadMoreDataActivity.LOAD_MORE) {
            total = onLoadMore(info);
        } else if (loadState() == BaseLoadMoreDataActivity.LOAD_REFRESH) {
            total = onRefresh(info);
        } else {
            total = onFirstLoad(info);
        }
        onPageLoaded(total);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (loadState() == BaseLoadMoreDataActivity.LOAD_MORE) {
            activity.pageNumber--;
        }
        activity.stopLoading();
    }
}
