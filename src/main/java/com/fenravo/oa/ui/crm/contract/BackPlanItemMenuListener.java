/*
 * Acts on the option picked in the menu for one row of the back plan list. Option 0 opens
 * SDContractBackPlanAddActivity with type 1 and the plan's id. Option 1 asks the activity to
 * delete that plan. The position is fixed when the listener is built and indexes
 * activity.backPlans directly, so that list must still hold the same rows when the option is
 * picked.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.util.SDLogUtil;

/**
 * 回款计划列表菜单点击监听
 */
class BackPlanItemMenuListener implements DialogInterface.OnClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractBackPlanListActivity activity;
    /**
     * 点击的item的position
     */
    final int position;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8ba1;&#x5212;Activity&#x5217;&#x8868;
     * @param position  &#x5f53;&#x524d;&#x9009;&#x4e2d;&#x9879;&#x7684;position
     */
    BackPlanItemMenuListener(SDContractBackPlanListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:// 编辑
                // 跳转到编辑界面
                Intent intent = new Intent();
                intent.setClass(activity, SDContractBackPlanAddActivity.class);
                // If the list screen has no contractId extra, 0 is passed on.
                intent.putExtra("contractId",
                        activity.getIntent().getIntExtra("contractId", 0));
                // The plan id is read from backPlans at click time, not when the menu opened.
                intent.putExtra("id",
                        activity.backPlans.get(position).getId());
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;
            case 1:// 删除
                SDLogUtil.debug(position + "");
                activity.deleteBackPlan(activity.backPlans.get(position).getId());
                break;
            // Any other option does nothing.
            default:
                break;
        }
    }
};
