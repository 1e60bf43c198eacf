/*
 * Takes paged back-plan responses from BaseListCallback and writes them into the list activity. A
 * first load and a refresh both replace the activity's backPlans and call setupListView, while a
 * further page is appended through the adapter. Each handler returns the server's total count to
 * the base class.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDBackInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * @class BackPlanListCallback
 */
class BackPlanListCallback extends BaseListCallback {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanListActivity activity;

    BackPlanListCallback(SDContractBackPlanListActivity backPlanListActivity, Class<SDBackInfo> backInfoClass) {
        super(backPlanListActivity, backInfoClass);
        this.activity = backPlanListActivity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo) {
        SDLogUtil.debug(responseInfo.result.toString());
        SDBackInfo backInfo = (SDBackInfo) responseInfo.result;
        activity.backPlans = backInfo.getData();
        activity.setupListView();
        return backInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo) {
        SDBackInfo backInfo = (SDBackInfo) responseInfo.result;
        // backPlans is the adapter's list, so adding the new page to the adapter adds it to
        // backPlans too, and row positions index every page loaded so far.
        activity.adapter.addAll(backInfo.getData());
        activity.adapter.notifyDataSetChanged();
        return backInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo) {
        SDBackInfo backInfo = (SDBackInfo) responseInfo.result;
        // A refresh clears the adapter before adding the new list, so rows from earlier pages are
        // dropped rather than kept below the new first page.
        activity.backPlans = backInfo.getData();
        activity.adapter.clear();
        activity.adapter.addAll(activity.backPlans);
        activity.adapter.notifyDataSetChanged();
        activity.setupListView();
        return backInfo.getTotal();
    }
}
