/*
 * Drives the pay-plan entry form. The first action opens a picker for the payment period. The
 * second adds the current payPlan to the list once the input passes validation.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.view.OnSelectListener;

/**
 * 填充单个支付计划完成后的回调
 */
class PayPlanActionListener implements OnSelectListener {

	/**
	 * 引用顶级类对象.
	 */
	final PayPlanActivity activity;

	PayPlanActionListener(PayPlanActivity payPlanActivity) {
		this.activity = payPlanActivity;
	}

	@Override
	public void onFirstSelected(View view) {
		Intent intent = new Intent(activity, SDCommSelectedActivity.class);
		intent.putExtra("init_data", activity.nperOptions);
		intent.putExtra("title", "付款期数");
		// Request code 1 marks this picker's result when it comes back to PayPlanActivity.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onSecondSelected(View view) {
		activity.editing = activity.validateInput();
		if (activity.editing) {
			activity.plans.add(activity.payPlan);
			activity.planAdapter.notifyDataSetChanged();
			if (activity.planAdapter.getCount() > 0) {
				activity.titleRow.setVisibility(View.VISIBLE);
				// The submitted flag makes sure the confirm button is added only once, when the
				// first plan is added, and not again for later plans.
				if (!activity.submitted) {
					activity.submitted = true;
					// 添加下方确认按钮
					activity.addBottomButton(activity.getString(R.string.pay_plan_submit), new PayPlanConfirmListener(this));
				}
				activity.resetForm();
			}
		}
	}

}
