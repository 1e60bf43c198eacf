/*
 * Opens SDContractBackRecordAddActivity to create a back record with type 0. It passes on the
 * contractId this list screen was opened with, or 0 if that extra is absent.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

/**
 * 回款记录添加点击监听
 */
class BackRecordAddClickListener implements View.OnClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;Activity&#x5217;&#x8868;
     */
    BackRecordAddClickListener(SDContractBackRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SDContractBackRecordAddActivity.class);
        intent.putExtra("contractId",
                activity.getIntent().getIntExtra("contractId", 0));
        intent.putExtra("type", 0);
        // Started with plain startActivity, so no result comes back to this list.
        activity.startActivity(intent);
    }
}
