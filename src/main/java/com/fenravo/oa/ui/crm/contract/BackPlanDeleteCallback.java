/*
 * Handles the server reply to deleting a back plan from SDContractBackPlanListActivity. On status
 * 200 it shows a success toast and calls the activity's loadData so the list is fetched again.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 回款计划删除回调
 */
class BackPlanDeleteCallback extends ResponseCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractBackPlanListActivity activity;

    /**
     * &#x6784;&#x9020;&#x56de;&#x8c03;
     *
     * @param activity 外部Activity的引用
     */
    BackPlanDeleteCallback(SDContractBackPlanListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo sdResponseInfo) {
        SDLogUtil.info("status=" + sdResponseInfo.getStatus()
                + ",result=" + sdResponseInfo.getResult());
        // Only status 200 counts as success. Any other status is just logged: no toast is shown
        // and the list is not reloaded.
        if (sdResponseInfo.getStatus() == 200) {
            // 提示删除成功并刷新列表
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
