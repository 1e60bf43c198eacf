/*
 * Feeds the back record tab of SDContractDetails2Activity from the paged list hooks. Each hook
 * casts the result to SDBackRecordInfo and passes its data through activity.fillPayWayNames before
 * storing it in backRecords. First load and refresh then redraw the current tab through
 * updateTabColors, while load more adds the page to backRecordAdapter. Every hook returns the
 * server total, or 1 when the total is 0.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDBackRecordInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.util.c;

/**
 * 合同详情界面的回款记录列表的加载回调
 */
class BackRecordLoader extends BaseListCallback {
    /**
     * 外部类的引用
     */
    final SDContractDetails2Activity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x5408;&#x540c;&#x8be6;&#x60c5;Activity
     * @param clazz    SDBackRecordInfo&#x7684;Class
     */
    BackRecordLoader(SDContractDetails2Activity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo sdResponseInfo) {
        c.b("回款记录数据firstLoad");
        SDLogUtil.debug(sdResponseInfo.result.toString());

        // 更新服务器端的数据源
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        // backRecords is replaced with the processed page, not extended, so it holds only this
        // page.
        activity.backRecords = activity.fillPayWayNames(info.getData());
        // 按当前tab刷新界面
        activity.updateTabColors(activity.currentTab);

        // 总数为0时返回1
        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdResponseInfo) {
        c.b("回款记录数据loadMore");

        // 更新服务器端的数据源
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        // Here too only the new page is kept in backRecords, and the next step copies it into the
        // adapter.
        activity.backRecords = activity.fillPayWayNames(info.getData());
        // 更新adapter中的数据源
        activity.backRecordAdapter.addAll(activity.backRecords);
        // notifyDataSetChanged after addAll makes the list view show the appended rows.
        activity.backRecordAdapter.notifyDataSetChanged();

        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdResponseInfo) {
        c.b("回款记录数据refresh");

        // 更新数据源
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        activity.backRecords = activity.fillPayWayNames(info.getData());
        // 按当前tab刷新界面
        activity.updateTabColors(activity.currentTab);
        // Example: a total of 0 returns 1, and a total of 12 returns 12.
        return (info.getTotal() == 0) ? 1 : info.getTotal();
    }
}
