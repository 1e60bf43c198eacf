/*
 * Binds each SDBackPlan in the list to a row, showing its planned day, its amount and its period
 * number.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDBackPlan;

import java.util.List;

class BackPlanAdapter extends BaseListAdapter2<SDBackPlan> {
    SDContractDetails2Activity detailsActivity;

    BackPlanAdapter(SDContractDetails2Activity detailsActivity, Context context, List<SDBackPlan> list, int layoutId) {
        super(context, list, layoutId);
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void convert(ViewHolder helper, SDBackPlan item, int position) {
        // Keeps only the text before the first space, which drops any time of day after the date;
        // a plan time with no space is shown whole.
        helper.setText(R.id.backplan_planTime, item.getPlanTime().split(" ")[0]);
        helper.setText(R.id.backplan_money, item.getMoney());
        // Wraps the period number with the 期 suffix, so a qc of 3 shows as "(3期)".
        helper.setText(R.id.backplan_qc, "(" + item.getQc() + "期)");
    }
}
