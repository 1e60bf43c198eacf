/*
 * Ends a topic-add request: both outcomes dismiss the progress dialog and show a toast, and
 * success also finishes the activity while failure leaves it open.
 */
package com.fenravo.oa.ui.crm;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class TopicAddCallback extends ResponseCallback {
    final SDCrmEditTextActivity activity;
    final ProgressDialog progressDialog;

    /**
     * The activity and dialog are given at construction and used only when the reply arrives.
     */
    TopicAddCallback(SDCrmEditTextActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        progressDialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.topic_add_success));
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        progressDialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.topic_add_fail));
    }
}
