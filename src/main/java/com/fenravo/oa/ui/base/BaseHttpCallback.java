package com.fenravo.oa.ui.base;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * The response of one page of a BaseListFragment, with the same hooks as BaseListCallback: each
 * returns the server's total.
 */
public abstract class BaseHttpCallback extends ResponseCallback {

    final BaseListFragment fragment;

    public BaseHttpCallback(BaseListFragment fragment, Class resultType) {
        super(resultType);
        this.fragment = fragment;
    }

    protected abstract int onFirstLoad(SDResponseInfo info);

    protected abstract int onLoadMore(SDResponseInfo info);

    protected abstract int onRefresh(SDResponseInfo info);

    @Override
    public void onSuccess(SDResponseInfo info) {
        int total;
        if (fragment.loadState == BaseLoadMoreDataActivity.LOAD_MORE) {
            total = onLoadMore(info);
        } else if (fragment.loadState == BaseLoadMoreDataActivity.LOAD_REFRESH) {
            total = onRefresh(info);
        } else {
            total = onFirstLoad(info);
        }
        fragment.onPageLoaded(total);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.stopLoading();
    }
}
