/*
 * Opens the cost-entry screen to edit one existing cost detail row. The host activity's
 * editPosition is set to this row's index before startActivityForResult, so it already holds that
 * index when the request-code-1 result returns.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.CostDetailEntity;

class ApplyCostEditListener implements View.OnClickListener
{
    final CostDetailAdapter activity;
    final CostDetailEntity entity;
    final int position;


    ApplyCostEditListener(CostDetailAdapter activity,
            CostDetailEntity entity, int position)
    {
        this.activity = activity;
        this.entity = entity;
        this.position = position;
    }


    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(activity.activity, ApplyCostAddAvtivity.class);
        i.putExtra("modify", entity);
        activity.activity.editPosition = position;
        activity.activity.startActivityForResult(i, 1);
    }
}
