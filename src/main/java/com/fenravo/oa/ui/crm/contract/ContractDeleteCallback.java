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
 * 删除合同回调
 */
class ContractDeleteCallback extends ResponseCallback {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanAddActivity activity;

    ContractDeleteCallback(SDContractBackPlanAddActivity contractBackPlanAddActivity) {
        this.activity = contractBackPlanAddActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDLogUtil.debug("status=" + responseInfo.getStatus() + ",result=" + responseInfo.getResult());
        // Only status 200 clears the cache and finishes with RESULT_OK. Other statuses go to
        // onFailure, which shows the server's message.
        if (responseInfo.getStatus() == 200) {
            AppCacheUtil.refresh(activity.getApplication());
            ToastUtil.showLongToast(activity.getString(R.string.contract_del_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Failures are reported to the user with the returned message.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        SDLogUtil.debug("delete contract failed: " + msg);
        ToastUtil.showLongToast(msg != null ? msg : String.valueOf(error));
    }
}
