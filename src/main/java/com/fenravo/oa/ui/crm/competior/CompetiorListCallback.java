/*
 * Turns each page of the competitor list response into adapter rows for
 * SDCrmCompetiorListActivity, with separate handlers for the first load, a further page and a
 * refresh. Each handler stores the page in pageData, resolves the competitiveness names, adds the
 * entries to the adapter and returns the server's total to BaseListCallback.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDCompetior;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class CompetiorListCallback extends BaseListCallback {
    final SDCrmCompetiorListActivity activity;

    CompetiorListCallback(SDCrmCompetiorListActivity activity, Class t) {
        super(activity, t);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo) {
        // The first load starts from an empty competitors list and a fresh adapter that
        // initAdapter builds over it.
        activity.competitors.clear();
        SDCompetior sdcompetior = new SDCompetior();
        sdcompetior = (SDCompetior) responseInfo.result;
        activity.initAdapter();
        activity.pageData = sdcompetior.getdata();
        activity.adapter.addData(activity.resolveCompetitivenessNames(activity.pageData));
        activity.adapter.notifyDataSetChanged();
        return sdcompetior.gettotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo) {
        // A further page keeps the existing adapter and appends to it, so earlier rows stay.
        SDCompetior sdcompetior = new SDCompetior();
        sdcompetior = (SDCompetior) responseInfo.result;
        activity.pageData = sdcompetior.getdata();
        activity.adapter.addData(activity.resolveCompetitivenessNames(activity.pageData));
        activity.adapter.notifyDataSetChanged();
        return sdcompetior.gettotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo) {
        // A refresh empties the old adapter and the competitors list before a new adapter replaces
        // them, so no rows from before the refresh remain.
        activity.adapter.clear();
        activity.competitors.clear();
        SDCompetior sDCompetior = new SDCompetior();
        sDCompetior = (SDCompetior) responseInfo.result;
        activity.initAdapter();
        activity.pageData = sDCompetior.getdata();
        activity.adapter.addData(activity.resolveCompetitivenessNames(activity.pageData));
        activity.adapter.notifyDataSetChanged();
        return sDCompetior.gettotal();
    }
}
