/*
 * Receives the contact list reply requested by loadContacts: success hands the SDContactInfo
 * result to ContactSaveTask, and failure shows a toast and stops the refresh spinner.
 */
package com.fenravo.oa.ui.home;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContactLoadCallback extends ResponseCallback {
    final AddressListFragment fragment;

    ContactLoadCallback(AddressListFragment addressListFragment, Class responseClass) {
        super(responseClass);
        fragment = addressListFragment;
    }

    @Override
    public void onStart(ProgressDialog progressdialog) {
    }


    //拿到联系人列表之后，在后台处理数据
    @Override
    public void onSuccess(SDResponseInfo response) {
        // The cast matches the SDContactInfo.class that loadContacts gave this callback as its
        // response class.
        SDContactInfo result = (SDContactInfo) response.result;
        new ContactSaveTask(this, result).execute();
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        ToastUtil.showToast(fragment.getResources().getString(R.string.get_data_fail));
        // Without this the pull-to-refresh indicator would keep spinning after a failed request.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
