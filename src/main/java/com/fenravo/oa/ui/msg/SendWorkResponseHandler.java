/*
 * Callback for the sent-work list request that turns each response into rows on the owning
 * activity. First load and refresh rebuild the list and then recount it, while load-more only
 * appends rows. Each path returns the total from the response to the base callback.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDMySendWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class SendWorkResponseHandler extends BaseListCallback {
    final SDISendWorkActivity activity;

    SendWorkResponseHandler(SDISendWorkActivity sdisendworkactivity, Class class1) {
        super(sdisendworkactivity, class1);
        activity = sdisendworkactivity;
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdresponseinfo) {
        // The new instance is discarded at once. result is cast to SDMySendWork, so a result of
        // another type throws ClassCastException.
        SDMySendWork sdmysendwork = new SDMySendWork();
        sdmysendwork = (SDMySendWork) sdresponseinfo.result;
        activity.loadWorkData(sdmysendwork);
        return sdmysendwork.getTotal();
    }

    @Override
    protected int onFirstLoad(SDResponseInfo sdresponseinfo) {
        SDMySendWork sdmysendwork = new SDMySendWork();
        sdmysendwork = (SDMySendWork) sdresponseinfo.result;
        // The order is setupList, then loadWorkData, then refreshAndCount on sendWorkList;
        // load-more runs only the middle step.
        activity.setupList();
        activity.loadWorkData(sdmysendwork);
        activity.refreshAndCount(activity.sendWorkList);
        return sdmysendwork.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdresponseinfo) {
        // Refresh clears the old rows first, so the new page replaces them instead of being
        // appended.
        activity.sendWorkList.clear();
        SDMySendWork sdmysendwork = new SDMySendWork();
        sdmysendwork = (SDMySendWork) sdresponseinfo.result;
        activity.setupList();
        activity.loadWorkData(sdmysendwork);
        activity.refreshAndCount(activity.sendWorkList);
        return sdmysendwork.getTotal();
    }
}
