/*
 * Feeds paged cost-list responses into ApprovalCostActivity through loadCostData and returns the
 * total reported by each SDCost page.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDCost;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 费用回调列表
 */
class CostListCallback extends BaseListCallback {
    final ApprovalCostActivity activity;

    CostListCallback(ApprovalCostActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo response) {
        // First load and refresh clear the adapter before adding, while load-more appends to the
        // items already shown.
        activity.costAdapter.clear();
        SDCost entity = (SDCost) response.result;
        activity.loadCostData(entity);
        return entity.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo response) {
        SDCost entity = (SDCost) response.result;
        activity.loadCostData(entity);
        return entity.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo response) {
        activity.costAdapter.clear();
        SDCost entity = (SDCost) response.result;
        activity.loadCostData(entity);
        // Only the refresh path calls notifyDataSetChanged in this class.
        activity.costAdapter.notifyDataSetChanged();
        return entity.getTotal();
    }

}
