/*
 * Shows the activity's popupMenu anchored to whichever view was clicked.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

/**
 * 合同详情菜单的点击监听，点击时弹出菜单
 */
class ContractDetailsClickListener implements View.OnClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractDetails2Activity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x5408;&#x540c;&#x8be6;&#x60c5;Activity
     */
    ContractDetailsClickListener(SDContractDetails2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // popupMenu must already be built when this click arrives.
        activity.popupMenu.show(v);
    }
}
