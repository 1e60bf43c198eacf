/*
 * Fills the adapter of SDContractChanceListActivity from the paged list hooks, reading each page
 * as SDChanceListInfo. First load and refresh clear the adapter before adding the page, so it
 * shows only that page. Load more appends the page instead. Every hook returns the total from the
 * reply unchanged, even when it is 0.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDChanceListInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 机会列表加载回调
 */
class ChanceListLoader extends BaseListCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractChanceListActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x673a;&#x4f1a;&#x5217;&#x8868;Activity
     * @param clazz    SDChanceListInfo&#x7684;Class
     */
    ChanceListLoader(SDContractChanceListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo sdResponseInfo) {
        SDChanceListInfo info = (SDChanceListInfo) sdResponseInfo.getResult();
        // Clearing first stops a repeated first load from duplicating rows.
        activity.adapter.clear();
        activity.adapter.addAll(info.getData());
        activity.adapter.notifyDataSetChanged();
        return info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdResponseInfo) {
        SDChanceListInfo info = (SDChanceListInfo) sdResponseInfo.getResult();
        // There is no clear here, so earlier pages stay and the new rows follow them in order.
        activity.adapter.addAll(info.getData());
        activity.adapter.notifyDataSetChanged();
        return info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdResponseInfo) {
        SDChanceListInfo info = (SDChanceListInfo) sdResponseInfo.getResult();
        activity.adapter.clear();
        activity.adapter.addAll(info.getData());
        activity.adapter.notifyDataSetChanged();
        return info.getTotal();
    }
}
