package com.fenravo.oa.ui.crm;

import android.view.View;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * Shared response handling for CRM detail screens. onSuccess and onFailure are final, so
 * the view state is always set around the subclass hooks.
 */
public abstract class BaseCrmDetailCallback extends ResponseCallback {
    final BaseCrmDetailActivity activity;

    public BaseCrmDetailCallback(BaseCrmDetailActivity activity1, Class receiverClass) {
        super(receiverClass);
        activity = activity1;
    }

    protected abstract void handleError(HttpException httpexception, String s);

    protected abstract void handleResult(SDResponseInfo responseinfo);

    @Override
    public final void onSuccess(SDResponseInfo responseinfo) {
        // Views are made visible before handleResult runs, so the result lands in a shown list.
        activity.stopLoading();
        activity.listView.setVisibility(View.VISIBLE);
        activity.loadingView.showContent();
        activity.headerView.setVisibility(View.VISIBLE);
        handleResult(responseinfo);
    }

    @Override
    public final void onFailure(HttpException httpexception, String s) {
        // The subclass reacts first; then the header is hidden and the error view shown.
        handleError(httpexception, s);
        activity.headerView.setVisibility(View.GONE);
        activity.loadingView.showError();
        activity.stopLoading();
    }

}
