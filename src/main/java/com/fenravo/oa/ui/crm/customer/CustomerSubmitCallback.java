/*
 * Finishes the second customer form after its submit request. An edit, marked by cusCompId above
 * zero, only toasts and closes. An add refreshes the app cache and returns the new company detail
 * to the caller under the key "detail" before closing. A failure shows the edit or add failure
 * text and keeps the screen open.
 */
package com.fenravo.oa.ui.crm.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class CustomerSubmitCallback extends ResponseCallback {
    final SDCustomerAdd2Activity activity;
    CustomerSubmitCallback(SDCustomerAdd2Activity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override public void onSuccess(SDResponseInfo responseInfo) {
        // 编辑
        if (activity.cusCompId > 0) {
            ToastUtil.showToast(activity.getString(R.string.edit_success));
            activity.finish();
            return;
        }

        // The cache is refreshed only after an add, because the early return above skips it for
        // edits.
        AppCacheUtil.refresh(activity.getApplication());

        SDCustomerDetail customerDetail = (SDCustomerDetail) responseInfo.getResult();
        SDCustomerCompanyEntity customerCompanyEntity = customerDetail.getdata();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", customerCompanyEntity);
        intent.putExtras(bundle);
        // The result must be set before finish so the caller's onActivityResult receives the new
        // company.
        activity.setResult(Activity.RESULT_OK, intent);
        ToastUtil.showToast(activity.getString(R.string.add_success));
        activity.finish();
    }

    @Override public void onFailure(HttpException error, String msg) {
        if (activity.cusCompId > 0) {
            ToastUtil.showToast(activity.getString(R.string.edit_fail));
        } else {
            ToastUtil.showToast(activity.getString(R.string.add_fail));
        }
    }
}
