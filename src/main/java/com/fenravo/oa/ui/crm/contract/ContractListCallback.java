/*
 * Feeds paged contract-list responses into ContractListActivity's adapter through
 * BaseListCallback's three hooks. First load and refresh replace the adapter's rows, while
 * load-more appends to them. Each hook returns the response's getTotal value to the base class.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.bean.dao.ContractBeanListReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ContractListCallback extends BaseListCallback {

    ContractListActivity listActivity;

    ContractListCallback(ContractListActivity listActivity, Class<ContractBeanListReceiver> clazz) {
        super(listActivity, clazz);
        this.listActivity = listActivity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        ContractBeanListReceiver receiver = (ContractBeanListReceiver) info.result;
        // Clearing first means the adapter holds only this page. Without it, a reload would show
        // the old rows followed by the new ones.
        listActivity.adapter.clear();
        listActivity.adapter.addAll(receiver.getData());
        listActivity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        ContractBeanListReceiver receiver = (ContractBeanListReceiver) info.result;
        // No clear here, so the new page is added after the rows already shown.
        listActivity.adapter.addAll(receiver.getData());
        listActivity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        ContractBeanListReceiver receiver = (ContractBeanListReceiver) info.result;
        // Same as onFirstLoad: the fresh page replaces all rows.
        listActivity.adapter.clear();
        listActivity.adapter.addAll(receiver.getData());
        listActivity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }
}
