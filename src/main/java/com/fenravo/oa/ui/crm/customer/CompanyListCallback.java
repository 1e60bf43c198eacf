package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerCompany;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * One page of the customer list: the first load and a refresh replace the rows, load more appends.
 */
class CompanyListCallback extends BaseListCallback {
    final SDCustomerListActivity activity;

    CompanyListCallback(SDCustomerListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    private int show(SDResponseInfo info, boolean clear) {
        SDCustomerCompany page = (SDCustomerCompany) info.getResult();
        if (clear) {
            activity.adapter.clear();
        }
        if (page.getData() != null) {
            activity.adapter.addAll(page.getData());
        }
        activity.adapter.notifyDataSetChanged();
        return page.getTotal();
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        return show(info, true);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return show(info, false);
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return show(info, true);
    }
}
