/*
 * Renders cost detail lines for ApplyCost2Actitivty, with goods, a yuan amount and an optional
 * remark. Editing depends on activity.canWrite, read each time a row is bound. Writable rows get
 * delete and edit listeners; read-only rows hide the delete button and divider and clear both
 * listeners.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.CostDetailEntity;

import java.util.List;

class CostDetailAdapter extends BaseListAdapter2<CostDetailEntity>{

    final ApplyCost2Actitivty activity;
    CostDetailAdapter(ApplyCost2Actitivty activity, Context context, List res, int layoutId){
        super(context,res,layoutId);
        this.activity = activity;
    }
    @Override
    public void convert(ViewHolder viewHolder, final CostDetailEntity item, int position){
        viewHolder.setText(R.id.tv_name,item.getGoods());
        viewHolder.setText(R.id.tv_money,"￥"+item.getMoney());
        // getRemark is expected to be non-null; an empty string hides the remark view.
        if (item.getRemark().equals("")){
            viewHolder.setVisibility(R.id.tv_remark,View.GONE);
        }else{
            viewHolder.setText(R.id.tv_remark,item.getRemark());
            viewHolder.setVisibility(R.id.tv_remark,View.VISIBLE);
        }
        if (activity.canWrite) {
            viewHolder.setVisibility(R.id.tv_delete, View.VISIBLE);
            viewHolder.setOnClickListener(R.id.tv_delete, new RemoveItemClickListener(this,  position));
            viewHolder.setOnClickListener(R.id.ll_main, new ApplyCostEditListener(this,item,position));
        }else{
            viewHolder.setVisibility(R.id.tv_delete, View.GONE);
            viewHolder.setVisibility(R.id.divi, View.GONE);
            // Setting null here makes sure no earlier listener stays on the delete or main views
            // of a read-only row.
            viewHolder.setOnClickListener(R.id.tv_delete, (View.OnClickListener) null);
            viewHolder.setOnClickListener(R.id.ll_main, (View.OnClickListener) null);
        }
    }
}
