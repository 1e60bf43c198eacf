/*
 * Handles the reply to the contact-list request that ValidateCodeAcitivity.loadContacts sends late
 * in the experience login. On success the contact info is handed to ContactSaveTask, which saves
 * it off the UI thread and then continues the login. On failure the progress dialog is closed if
 * one exists, the stored access_token is removed and a load-failure toast is shown.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContactLoadCallback extends ResponseCallback {
    final ValidateCodeAcitivity activity;
    /**
     * The user type that loadContacts passes in; ContactSaveTask opens the main screen only when
     * it equals 1.
     */
    final int mode;

    ContactLoadCallback(ValidateCodeAcitivity activity,
                        Class responseClass,
                        int mode) {
        super(responseClass);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        SDContactInfo contactInfo = (SDContactInfo) resp.result;
        // 异步保存数据
        new ContactSaveTask(this, contactInfo).execute(new Object[0]);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        PrefsUtil.remove(activity, "access_token");
        ToastUtil.showToast(activity.getResources().getString(R.string.get_data_fail));
    }
}
