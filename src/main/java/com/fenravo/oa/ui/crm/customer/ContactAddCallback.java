/*
 * Handles the server reply to saving a new customer contact on SDCustomerContactsAddActivity. On
 * success it refreshes the app cache, returns the first contact to the launching screen with
 * RESULT_OK, finishes the screen and shows a toast. On failure it only shows a failure toast and
 * leaves the screen open.
 */
package com.fenravo.oa.ui.crm.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class ContactAddCallback extends ResponseCallback {

    final SDCustomerContactsAddActivity activity;

    ContactAddCallback(SDCustomerContactsAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        AppCacheUtil.refresh(activity.getApplication());
        SDCustomerContacts customerContacts = (SDCustomerContacts) responseInfo.result;
        final List<SDCustomerContactsEntity> data = customerContacts.getData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only the first element is sent back, so the reply must hold at least one contact. The
        // caller reads it under the key "contact_detail".
        bundle.putSerializable("contact_detail", data.get(0));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        ToastUtil.showLongToast("提交成功");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast("提交失败");
    }

}
