/*
 * Ends the customer add-or-edit screen after the save request. A companyId above zero means an
 * edit, which also returns the status as the result; otherwise it is an add. On failure the bottom
 * button is enabled again so the user can retry.
 */
package com.fenravo.oa.ui.crm.customer;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class CustomerSaveCallback extends ResponseCallback {
    final SDCustomerAddActivity activity;

    CustomerSaveCallback(SDCustomerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        if (activity.companyId > 0) {
            ToastUtil.showToast(activity.getString(R.string.edit_success));
            Intent intent = new Intent();
            intent.putExtra("state", activity.status);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            ToastUtil.showToast(activity.getString(R.string.add_success));
        }
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Undoes the disable done before submitting; without it, the button would stay dead after
        // an error.
        activity.bottomButton.setEnabled(true);
        if (activity.companyId > 0) {
            ToastUtil.showToast(activity.getString(R.string.edit_fail));
        } else {
            ToastUtil.showToast(activity.getString(R.string.add_fail));
        }
    }
}
