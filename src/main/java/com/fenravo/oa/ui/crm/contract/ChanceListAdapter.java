/*
 * Draws each chance row with its name and a check box that is ticked only for the entity the
 * activity holds as selectedChance.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;
import android.widget.CheckBox;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDChanceEntity;

import java.util.List;

/**
 * 机会适配器
 */
class ChanceListAdapter extends BaseListAdapter2<SDChanceEntity> {
    /**
     * 外部Activity的引用
     */
    final SDContractChanceListActivity activity;

    /**
     * &#x6784;&#x9020;&#x9002;&#x914d;&#x5668;
     *
     * @param activity &#x9009;&#x62e9;&#x5408;&#x540c;&#x5173;&#x8054;&#x7684;&#x673a;&#x4f1aActivity
     * @param context  &#x4e0a;&#x4e0b;&#x6587;
     * @param _datas   &#x6570;&#x636e;&#x6e90;
     * @param _resId   &#x6e05;&#x5355;&#x9879;&#x753b;&#x9762;
     */
    ChanceListAdapter(SDContractChanceListActivity activity, Context context, List<SDChanceEntity> _datas, int _resId) {
        super(context, _datas, _resId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDChanceEntity item, int position) {
        holder.setText(R.id.tv_name, item.getName());

        // 已选中的机会置勾
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb);
        // The test compares references (==), so only that exact object is ticked, not an equal
        // copy. With no selection, every box is cleared. Both branches set the box, so a reused
        // row never keeps a stale tick.
        if (item == activity.selectedChance) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
