/*
 * Handles paged responses for the contract's record list on SDContractDetails2Activity. Each hook
 * passes the page through fillSenderNames and stores the result in records. First load and refresh
 * then call updateTabColors with currentTab, while load-more appends the page to recordAdapter
 * directly. Each hook returns the page size to BaseListCallback, with an empty page reported as 1.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.receiver.SDContractRecordInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ContractRecordListCallback extends BaseListCallback {

    SDContractDetails2Activity detailsActivity;

    ContractRecordListCallback(SDContractDetails2Activity contractDetails2Activity, Class<SDContractRecordInfo> sdContractRecordInfoClass) {
        super(contractDetails2Activity, sdContractRecordInfoClass);
        this.detailsActivity = contractDetails2Activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        com.lidroid.xutils.util.c.b("记录数据firstLoad");
        SDContractRecordInfo info2 = (SDContractRecordInfo) info.getResult();
        detailsActivity.records = detailsActivity.fillSenderNames(info2.getData());
        detailsActivity.updateTabColors(detailsActivity.currentTab);
        // An empty page returns 1 rather than 0. For example, 0 records gives 1 and 7 records
        // gives 7.
        return info2.getData().size() == 0 ? 1 : info2.getData().size();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        com.lidroid.xutils.util.c.b("记录数据loadMore");
        SDContractRecordInfo $info = (SDContractRecordInfo) info.getResult();
        detailsActivity.records = detailsActivity.fillSenderNames($info.getData());
        // Load-more adds the new page to what recordAdapter already holds. After it runs, records
        // holds only the latest page, not the whole list.
        detailsActivity.recordAdapter.addAll(detailsActivity.records);
        detailsActivity.recordAdapter.notifyDataSetChanged();
        return $info.getData().size() == 0 ? 1 : $info.getData().size();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        com.lidroid.xutils.util.c.b("记录数据refresh");
        SDContractRecordInfo $info = (SDContractRecordInfo) info.getResult();
        detailsActivity.records = detailsActivity.fillSenderNames($info.getData());
        // updateTabColors runs only after records has been replaced with this page.
        detailsActivity.updateTabColors(detailsActivity.currentTab);
        return $info.getData().size() == 0 ? 1 : $info.getData().size();
    }

}
