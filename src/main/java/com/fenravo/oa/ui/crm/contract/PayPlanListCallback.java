/*
 * Fills the pay-plan list screen from the server reply. A non-empty list shows the header row, is
 * appended to the activity's plans and is bound to the list view through a PayPlanListAdapter.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.PayPlanBeanListReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * @class PayPlanListCallback
 * @description 支付计划列表数据填充
 */
class PayPlanListCallback extends ResponseCallback {

    /**
     * 引用顶级类对象.
     */
    final PayPlanListActivity activity;

    PayPlanListCallback(PayPlanListActivity planListActivity, Class<PayPlanBeanListReceiver> receiver) {
        super(receiver);
        this.activity = planListActivity;
    }

    // 支付计划列表(响应数据填充)
    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        PayPlanBeanListReceiver receiver = (PayPlanBeanListReceiver) responseInfo.getResult();
        // An empty list changes nothing, so the header row keeps whatever visibility it had
        // before.
        if (receiver.getData().size() > 0) {
            activity.titleRow.setVisibility(View.VISIBLE);
            activity.plans.addAll(receiver.getData());

            // The adapter is built only once, over the activity's plans list; later replies reuse
            // it and set it on the list view again.
            if (activity.planAdapter == null) {
                activity.planAdapter = new PayPlanListAdapter(this, activity, activity.plans,
                        R.layout.pay_plan_list_item_layout);
            }
            activity.listView.setAdapter(activity.planAdapter);
        }
    }

    // 支付计划列表(响应错误信息提示)
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
