/*
 * Opens the tapped row of the back plan or back record tab in SDContractDetails2Activity, using
 * type 2 and request code 5 for both. Taps on tab 0 are ignored. The row's id is read from the
 * adapter of the current tab, and headId and contractId are passed along.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.bean.dao.SDBackRecord;

/**
 * 合同详情加载列表单击监听
 */
class DetailsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 外部类的引用
     */
    final SDContractDetails2Activity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x5408;&#x540c;&#x8be6;&#x60c5;Activity
     */
    DetailsItemClickListener(SDContractDetails2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tab 1 opens a back plan. Any tab other than 0 and 1 is treated as the back record tab.
        if (activity.currentTab == 0)
            return;   // 跟进记录的点击不做反应
        if (activity.currentTab == 1) {// 回款计划的单击跳转
            Intent intent = new Intent();
            intent.setClass(activity, SDContractBackPlanAddActivity.class);
            intent.putExtra("contractId",
                    activity.getIntent().getIntExtra("contractId", 0));
            // position - 2 maps the list row to an adapter index; for example, row 2 reads item 0
            // and row 5 reads item 3.
            intent.putExtra("id",
                    activity.backPlanAdapter.getData().get(position - 2).getId());
            intent.putExtra("headId", activity.headId);
            // Both branches share request code 5, so the returned result does not say which tab
            // started the screen.
            intent.putExtra("type", 2);
            activity.startActivityForResult(intent, 5);
        } else {// 回款记录的单击跳转
            Intent intent = new Intent();
            intent.setClass(activity, SDContractBackRecordAddActivity.class);
            intent.putExtra("contractId",
                    activity.getIntent().getIntExtra("contractId", 0));
            intent.putExtra("id",
                    activity.backRecordAdapter.getData().get(position - 2).getId());
            intent.putExtra("headId", activity.headId);
            // Type 2 opens the record screen in a mode where pressing save brings up the operation
            // dialog instead of saving, as BackRecordSaveClickListener shows.
            intent.putExtra("type", 2);
            activity.startActivityForResult(intent, 5);
        }
    }
}
