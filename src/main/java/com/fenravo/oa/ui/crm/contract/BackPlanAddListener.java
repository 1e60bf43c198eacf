/*
 * Opens the back-plan add screen from the plan list, passing on the list's contractId and a type
 * of 0.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

/**
 * @class BackPlanAddListener
 * @description 添加回款计划信息
 */
class BackPlanAddListener implements View.OnClickListener {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanListActivity activity;

    BackPlanAddListener(SDContractBackPlanListActivity backPlanListActivity) {
        this.activity = backPlanListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SDContractBackPlanAddActivity.class);
        // Passes on the contract id this list screen was started with; if that extra is absent,
        // the new screen gets 0.
        intent.putExtra("contractId", activity.getIntent().getIntExtra("contractId", 0));
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }
}
