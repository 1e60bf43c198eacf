/*
 * Binds each PayPlanBean to a row showing its period, proportion and amount. PayPlanListCallback
 * creates it over PayPlanListActivity's plans.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.PayPlanBean;

import java.util.List;

/**
 * 支付计划列表适配器
 */
class PayPlanListAdapter extends BaseListAdapter2<PayPlanBean> {

    final PayPlanListCallback callback;

    PayPlanListAdapter(PayPlanListCallback listCallback, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.callback = listCallback;
    }

    @Override
    public void convert(ViewHolder viewHolder, PayPlanBean payPlanBean, int i) {
        viewHolder.setText(R.id.nper, payPlanBean.getQici());
        viewHolder.setText(R.id.scale, payPlanBean.getProportion());
        // The 元 suffix is added to the amount, so an amount of 500 shows as '500元'.
        viewHolder.setText(R.id.money, payPlanBean.getMoney() + "元");
    }
}
