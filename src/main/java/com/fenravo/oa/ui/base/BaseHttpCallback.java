package com.fenravo.oa.ui.base;

import com.lidroid.xutils.exception.HttpException;

/**
 * The response of one page of a BaseListFragment, with the same hooks as BaseListCallback: each
 * returns the server's total.
 */
public abstract class BaseHttpCallback extends BaseListCallback {

    final BaseListFragment fragment;

    public BaseHttpCallback(BaseListFragment fragment, Class resultType) {
        super(null, resultType);
        this.fragment = fragment;
    }

    @Override
    int loadState() {
        return fragment.loadState;
    }

    @Override
    void onPageLoaded(int total) {
        fragment.onPageLoaded(total);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.stopLoading();
    }
}
