/*
 * Hands each page of visit plans to the fragment's bindVisitPlans and returns the server total.
 * Only refresh clears the adapter first; first load and load-more both append.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.VisitPlanInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class CustomerVisitCallback extends BaseHttpCallback {
    final CustomerVisitFragment fragment;

    CustomerVisitCallback(CustomerVisitFragment fragment, Class clazz) {
        super(fragment, clazz);
        this.fragment = fragment;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo) {
        VisitPlanInfo visitPlanInfo = (VisitPlanInfo) responseInfo.result;
        fragment.bindVisitPlans(visitPlanInfo);
        // The total is read straight from the response, so the returned count holds even when
        // bindVisitPlans skips an empty page.
        return visitPlanInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo) {
        VisitPlanInfo visitPlanInfo = (VisitPlanInfo) responseInfo.result;
        fragment.bindVisitPlans(visitPlanInfo);
        return visitPlanInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo) {
        fragment.visitAdapter.clear();
        VisitPlanInfo visitPlanInfo = (VisitPlanInfo) responseInfo.result;
        fragment.bindVisitPlans(visitPlanInfo);
        return visitPlanInfo.getTotal();
    }
}
