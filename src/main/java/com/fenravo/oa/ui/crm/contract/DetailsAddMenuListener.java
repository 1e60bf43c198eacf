/*
 * Starts the add screen chosen from the add menu of SDContractDetails2Activity. Each choice uses
 * its own request code so the returned results can be told apart: 2 for a follow-up record, 3 for
 * a back plan and 4 for a back record.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.view.ItemClickListener;

/**
 * 合同详情添加菜单点击监听
 */
class DetailsAddMenuListener implements ItemClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractDetails2Activity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x5408;&#x540c;&#x8be6;&#x60c5;Activity
     */
    DetailsAddMenuListener(SDContractDetails2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        switch (position)
        {
            case 0:// 跟进记录
                intent.setClass(activity, SDContractNewRecordActivity.class);
                // The follow-up screen gets activity.contractId, while the other two read
                // contractId from the incoming intent and fall back to 0.
                intent.putExtra("contractId", activity.contractId);
                activity.startActivityForResult(intent, 2);
                break;

            case 1:// 回款计划
                intent.setClass(activity, SDContractBackPlanAddActivity.class);
                // The back plan and back record screens also get the activity's headId.
                intent.putExtra("headId", activity.headId);
                intent.putExtra("contractId",
                        activity.getIntent().getIntExtra("contractId", 0));
                intent.putExtra("type", 0);
                activity.startActivityForResult(intent, 3);
                break;

            case 2:// 回款记录
                intent.setClass(activity, SDContractBackRecordAddActivity.class);
                intent.putExtra("headId", activity.headId);
                intent.putExtra("contractId",
                        activity.getIntent().getIntExtra("contractId", 0));
                // Type 0 makes BackRecordSaveClickListener save this as a new record, sending
                // realTime and no id.
                intent.putExtra("type", 0);
                activity.startActivityForResult(intent, 4);
                break;
            // Any other position starts nothing.
            default:
                break;
        }
    }
}
