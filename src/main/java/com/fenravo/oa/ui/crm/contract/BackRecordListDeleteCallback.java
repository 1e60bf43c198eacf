/*
 * Handles the reply to deleting a back record from SDContractBackRecordListActivity. On status 200
 * it shows a success toast and calls loadData so the list is fetched again.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 回款记录删除回调
 */
class BackRecordListDeleteCallback extends ResponseCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;Activity&#x5217;&#x8868;
     */
    BackRecordListDeleteCallback(SDContractBackRecordListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo sdResponseInfo) {
        SDLogUtil.info("status=" + sdResponseInfo.getStatus()
                + ",result=" + sdResponseInfo.getResult());
        // Any other status is only logged. No toast is shown and the list keeps its current rows.
        if (sdResponseInfo.getStatus() == 200) {
            ToastUtil.showLongToast(activity.getString(R.string.contract_del_success));
            activity.loadData();
        }
    }

    /**
     * A failure leaves the list as it was and shows the returned message.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast(s);
    }
}
