/*
 * Binds each PayPlanBean on PayPlanActivity to a row showing its period, proportion and amount. It
 * uses the same row ids as PayPlanListAdapter.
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
class PayPlanSelectAdapter extends BaseListAdapter2<PayPlanBean> {

	/**
	 * 引用顶级类对象.
	 */
	final PayPlanActivity activity;

	PayPlanSelectAdapter(PayPlanActivity payPlanActivity, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.activity = payPlanActivity;
	}

	@Override
	public void convert(ViewHolder viewHolder, PayPlanBean payPlanBean, int i) {
		viewHolder.setText(R.id.nper, payPlanBean.getQici());
		viewHolder.setText(R.id.scale, payPlanBean.getProportion());
		// The 元 suffix is added to the amount, so an amount of 1200 shows as '1200元'.
		viewHolder.setText(R.id.money, payPlanBean.getMoney() + "元");
	}
}
