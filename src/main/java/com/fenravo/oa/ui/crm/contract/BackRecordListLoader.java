package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDBackRecordInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.util.SDLogUtil;

/**
 * 回款记录列表加载回调
 */
class BackRecordListLoader extends BaseListCallback {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;

    /**
     * &#x6784;&#x9020;&#x56de;&#x8c03;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;Activity&#x5217;&#x8868;
     * @param clazz    SDBackRecordInfo&#x7684;class
     */
    BackRecordListLoader(SDContractBackRecordListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    /**
     * Every hook returns the server total as reported. A first load or refresh replaces
     * activity.records with the page just received; a load more appends the page to it.
     */
    @Override
    protected int onFirstLoad(SDResponseInfo sdResponseInfo) {
        SDLogUtil.debug(sdResponseInfo.result.toString());
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        activity.records = info.getData();
        // A first load rebuilds the list from records through initList.
        activity.initList();
        return info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdResponseInfo) {
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        // records is the adapter's list, so adding the page to the adapter adds it to records too,
        // and row positions index every page loaded so far.
        activity.adapter.addAll(info.getData());
        activity.adapter.notifyDataSetChanged();
        return info.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdResponseInfo) {
        SDBackRecordInfo info = (SDBackRecordInfo) sdResponseInfo.result;
        activity.records = info.getData();
        // A refresh clears the adapter before adding the new page, then also calls initList.
        activity.adapter.clear();
        activity.adapter.addAll(activity.records);
        activity.adapter.notifyDataSetChanged();
        activity.initList();
        return info.getTotal();
    }
}
