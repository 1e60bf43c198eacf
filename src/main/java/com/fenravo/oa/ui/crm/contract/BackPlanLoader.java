/*
 * Feeds the back plan tab of SDContractDetails2Activity from the paged BaseListCallback hooks.
 * Each hook casts the result to SDBackInfo and stores the page's data in activity.backPlans. First
 * load and refresh then redraw the current tab through updateTabColors, while load more adds the
 * page to backPlanAdapter. Every hook returns the server total, or 1 when it is 0.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDBackInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.lidroid.xutils.util.c;

/**
 * 合同详情界面的回款计划列表的加载回调
 */
class BackPlanLoader extends BaseListCallback {
    /**
     * 外部类的引用
     */
    final SDContractDetails2Activity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x5408;&#x540c;&#x8be6;&#x60c5;Activity
     */
    BackPlanLoader(SDContractDetails2Activity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo sdResponseInfo) {
        c.b("回款计划firstLoad");

        // 更新服务器端的数据源
        SDBackInfo info = (SDBackInfo) sdResponseInfo.result;
        // The field is replaced, not extended, so it holds only this page.
        activity.backPlans = info.getData();
        // 按当前tab刷新界面
        activity.updateTabColors(activity.currentTab);

        // 总数为0时返回1
        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdResponseInfo) {
        c.b("回款计划loadMore");

        // 更新服务器端的数据源
        SDBackInfo info = (SDBackInfo) sdResponseInfo.result;
        activity.backPlans = info.getData();
        // 更新adapter中的数据源
        activity.backPlanAdapter.addAll(activity.backPlans);
        // notifyDataSetChanged after addAll makes the list view show the appended rows.
        activity.backPlanAdapter.notifyDataSetChanged();

        // Example: a total of 0 returns 1, and a total of 7 returns 7.
        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdResponseInfo) {
        c.b("回款计划refresh");

        // 更新数据源
        SDBackInfo info = (SDBackInfo) sdResponseInfo.result;
        activity.backPlans = info.getData();
        // 按当前tab刷新界面
        activity.updateTabColors(activity.currentTab);
        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }
}
