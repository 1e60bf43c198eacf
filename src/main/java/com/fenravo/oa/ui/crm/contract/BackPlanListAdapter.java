/*
 * Binds each SDBackPlan to a row, showing its planned time, its amount and its period number.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDBackPlan;

import java.util.List;

class BackPlanListAdapter extends BaseListAdapter2<SDBackPlan> {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanListActivity activity;

    BackPlanListAdapter(SDContractBackPlanListActivity backPlanListActivity, Context context, List<SDBackPlan> data, int layoutId) {
        super(context, data, layoutId);
        this.activity = backPlanListActivity;
    }

    /**
     * The plan time shows only the text before its first space, so a value of 'A B' shows as 'A',
     * and a value with no space shows in full. A qc of 3 is shown as '(3期)'.
     */
    @Override
    public void convert(ViewHolder helper, SDBackPlan item, int position) {
        // 计划时间
        helper.setText(R.id.backplan_planTime, item.getPlanTime().split(" ")[0]);
        // 钱
        helper.setText(R.id.backplan_money, item.getMoney());
        // 期次
        helper.setText(R.id.backplan_qc, "(" + item.getQc() + "期)");
    }
}
