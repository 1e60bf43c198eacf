/*
 * Handles the server reply to a save started by BackRecordSaveClickListener, and reaches the add
 * screen through owner.activity. On status 200 it refreshes the application cache, shows an edit
 * or a create success toast, sets RESULT_OK and closes the screen. On failure it shows a generic
 * failure text and the form stays open.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 回款记录的保存监听
 */
class BackRecordSaveCallback extends ResponseCallback {
    /**
     * 点击监听的外部类的引用
     */
    final BackRecordSaveClickListener owner;

    BackRecordSaveCallback(BackRecordSaveClickListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * 通信成功的回调
     */
    @Override
    public void onSuccess(SDResponseInfo sdResponseInfo) {
        SDLogUtil.info("status" + "=" + sdResponseInfo.getStatus()
                + ",result=" + sdResponseInfo.getResult());
        if (sdResponseInfo.getStatus() == 200) {
            AppCacheUtil.refresh(owner.activity.getApplication());
            // Type 1 means an existing record was edited, so the edit text is shown. Any other
            // type, such as 0 for a new record, shows the creation text.
            if (owner.activity.type == 1) {
                ToastUtil.showLongToast(owner.activity.getString(R.string.set_success));
            } else
                ToastUtil.showLongToast(owner.activity.getString(R.string.contract_found_success));
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // The reply message s is not shown; the same text appears for every failure.
        ToastUtil.showLongToast(owner.activity.getString(R.string.fail));
    }
}
