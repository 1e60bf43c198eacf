/*
 * Response callback for a contact update request: it relabels the progress dialog when the request
 * starts, saves the returned contact info through the activity's contactStore on success, and
 * shows the update_fail toast otherwise.
 */
package com.fenravo.oa.ui.home;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContactUpdateCallback2 extends ResponseCallback {
    /**
     * Nothing in this class sets this field, so it must be assigned before any response arrives,
     * because both result paths read it.
     */
    OutMainAcitity activity;

    @Override
    public void onStart(ProgressDialog loadDialog) {
        super.onStart(loadDialog);
        // The dialog may be null, so the message is set only when one exists.
        if (loadDialog != null) {
            loadDialog.setMessage("更新通讯录中");
        }
    }

    @Override
    public void onSuccess(SDResponseInfo SDResponseInfo) {
        SDContactInfo contactInfo = (SDContactInfo) SDResponseInfo.result;
        // A null result is reported the same way as a network failure.
        if (contactInfo != null) {
            activity.contactStore.saveContactInfo(activity.getApplication(), contactInfo);
        } else {
            ToastUtil.showToast(activity.getString(R.string.update_fail));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(activity.getString(R.string.update_fail));
    }
}
