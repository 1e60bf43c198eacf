/*
 * Turns a tap on a back-plan row into a call to the list activity's showItemMenu.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.util.SDLogUtil;

/**
 * @class BackPlanItemClickListener
 * @description 监听回款计划中的列表项
 */
class BackPlanItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanListActivity activity;

    BackPlanItemClickListener(SDContractBackPlanListActivity backPlanListActivity) {
        this.activity = backPlanListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDLogUtil.debug(position + "");
        // Passes the position less one, so a tap reported at position 1 asks for the menu of index
        // 0.
        activity.showItemMenu(position - 1, activity);
    }


}
