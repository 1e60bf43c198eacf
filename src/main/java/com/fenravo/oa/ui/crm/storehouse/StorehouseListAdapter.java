/*
 * List adapter over market research entities for the storehouse in-and-out apply list. convert
 * writes nothing into the item view, so rows keep their inflated layout, and the stored activity
 * is never read.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Context;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDMarketResearchEntity;

import java.util.List;

class StorehouseListAdapter extends BaseListAdapter2<SDMarketResearchEntity> {
    final SDCrmStorehouseInAndOutApplayListActiviity activity;

    StorehouseListAdapter(SDCrmStorehouseInAndOutApplayListActiviity activity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, SDMarketResearchEntity item, int itemLayoutId) {

    }


}
