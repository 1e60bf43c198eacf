/*
 * Handles the reply to a contract save. On status 200 it refreshes the app cache, shows the
 * success text and closes the screen.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * @class ContractSaveCallback
 * @description 保存合同信息回调
 */
class ContractSaveCallback extends ResponseCallback {

    final ContractSaveListener saveListener;

    ContractSaveCallback(ContractSaveListener contractSaveListener) {
        this.saveListener = contractSaveListener;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDLogUtil.debug("status=" + responseInfo.getStatus() + ",result=" + responseInfo.getResult());
        // The screen finishes without calling setResult, so the caller gets Android's default
        // cancelled result; a non-200 status does nothing.
        if (responseInfo.getStatus() == 200) {
            AppCacheUtil.refresh(saveListener.activity.getApplication());
            ToastUtil.showLongToast(saveListener.activity.getString(R.string.contract_found_success));
            saveListener.activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure shows a general failure text and leaves the screen open.
        ToastUtil.showLongToast(saveListener.activity.getString(R.string.operation_fails));
    }
}
