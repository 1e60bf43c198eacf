/*
 * Loads pages of travel items into the travel list adapter. First load and refresh clear the
 * adapter before adding the page, and load-more appends. Each one returns the server total to
 * BaseListCallback.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTravelInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * Travel list activity page load call back 
 */
class TravelListRequestCallback extends BaseListCallback{

    final ApprovalTravelActivity activity;
    TravelListRequestCallback(ApprovalTravelActivity activity, Class entityClazz){
        super(activity, entityClazz);
        this.activity=activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo){
        SDTravelInfo travelInfo = (SDTravelInfo) responseInfo.result;
        // Clearing first makes first load and refresh behave the same here: the list shows only
        // the newest page.
        activity.adapter.clear();
        activity.adapter.addAll(travelInfo.getData());
        activity.adapter.notifyDataSetChanged();
        return travelInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo){
        SDTravelInfo travelInfo = (SDTravelInfo) responseInfo.result;
        // Load-more does not clear, so the new page is added after the items already shown.
        activity.adapter.addAll(travelInfo.getData());
        activity.adapter.notifyDataSetChanged();
        return travelInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo){
        SDTravelInfo travelInfo = (SDTravelInfo) responseInfo.result;
        activity.adapter.clear();
        activity.adapter.addAll(travelInfo.getData());
        activity.adapter.notifyDataSetChanged();
        return travelInfo.getTotal();
    }
    
}
