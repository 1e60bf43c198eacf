package com.fenravo.oa.net.request;

import android.app.ProgressDialog;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.lidroid.xutils.exception.HttpException;

/**
 * What a caller gets back from HttpRequestManager. With a class, the reply is parsed into it
 * (SDResponseInfo.result); without one, result is the raw reply text.
 */
public abstract class ResponseCallback {

    final Class responseClass;

    private boolean showDialog = true;

    public ResponseCallback() {
        this(null);
    }

    public ResponseCallback(Class responseClass) {
        this.responseClass = responseClass;
    }

    /** The raw reply text; false keeps the caller's progress dialog from showing. */
    public ResponseCallback(boolean showDialog) {
        this((Class) null);
        this.showDialog = showDialog;
    }

    /**
     * Called before the request goes out; the dialog is null when the caller asked for none.
     * Shows it; a callback that wants no dialog overrides this.
     */
    public void onStart(ProgressDialog dialog) {
        if (dialog != null && showDialog) {
            dialog.show();
        }
    }

    public abstract void onSuccess(SDResponseInfo responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
