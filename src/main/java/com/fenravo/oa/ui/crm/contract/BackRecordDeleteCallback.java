/*
 * Handles the reply to deleting a back record from SDContractBackRecordAddActivity. On status 200
 * it refreshes the application cache through AppCacheUtil, shows a success toast, sets RESULT_OK
 * and closes the screen. On failure it shows a fixed text and the screen stays open.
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
 * 回款记录删除回调
 */
class BackRecordDeleteCallback extends ResponseCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordAddActivity activity;

    /**
     * &#x6784;&#x9020;&#x56de;&#x8c03;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;&#x6dfb;&#x52a0;ACtivity
     */
    BackRecordDeleteCallback(SDContractBackRecordAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo sdResponseInfo) {
        SDLogUtil.info("status=" + sdResponseInfo.getStatus() +
                ",result=" + sdResponseInfo.getResult());
        // Any status other than 200 is only logged, and the screen stays open.
        if (sdResponseInfo.getStatus() == 200) {
            AppCacheUtil.refresh(activity.getApplication());
            ToastUtil.showLongToast(activity.getString(R.string.contract_del_success));
            // The result must be set before finish so that a caller that used
            // startActivityForResult receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast("删除失败");
    }
}
