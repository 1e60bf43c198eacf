/*
 * Paged loader for the shares shown on the competitor detail screen, implementing the three
 * BaseListCallback hooks. Each hook casts the reply to SDShareInfo, stores the page in shareList
 * and calls fillShareUserNames. It then adds the page to shareAdapter, notifies the adapter and
 * returns the total. First load sets the adapter up before adding, and refresh also clears the old
 * data first.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ShareListLoader extends BaseListCallback {

  final SDCrmCompetiorDetailActivity activity;
  
  ShareListLoader(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity, Class class1)
  {
      super(sdcrmcompetiordetailactivity, class1);
      activity = sdcrmcompetiordetailactivity;
  }

    @Override
    protected int onFirstLoad(SDResponseInfo sdresponseinfo)
    {
        new SDShareInfo();
        SDShareInfo sdshareinfo = (SDShareInfo)sdresponseinfo.result;
        activity.initShareAdapter();
        activity.shareList = sdshareinfo.getData();
        // fillShareUserNames runs after shareList is set and before the page reaches the adapter.
        activity.fillShareUserNames();
        activity.shareAdapter.addData(activity.shareList);
        activity.shareAdapter.notifyDataSetChanged();
        activity.shareTotal = sdshareinfo.getTotal();
        // A total of 0 is reported as 1, so an empty share list returns 1 rather than 0. The same
        // rule holds in all three hooks.
        if(activity.shareTotal == 0)
            activity.shareTotal = 1;
        return activity.shareTotal;
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdresponseinfo)
    {
        new SDShareInfo();
        SDShareInfo sdshareinfo = (SDShareInfo)sdresponseinfo.result;
        activity.shareList = sdshareinfo.getData();
        activity.fillShareUserNames();
        activity.shareAdapter.addData(activity.shareList);
        activity.shareAdapter.notifyDataSetChanged();
        activity.shareTotal = sdshareinfo.getTotal();
        if(activity.shareTotal == 0)
            activity.shareTotal = 1;
        return activity.shareTotal;
    }

    @Override
    protected int onRefresh(SDResponseInfo sdresponseinfo)
    {
        // The adapter is set up again (also when no page came before) and cleared with
        // shareListData for the refreshed first page.
        activity.initShareAdapter();
        activity.shareAdapter.clearData();
        activity.shareListData.clear();
        new SDShareInfo();
        SDShareInfo sdshareinfo = (SDShareInfo)sdresponseinfo.result;
        activity.shareList = sdshareinfo.getData();
        activity.fillShareUserNames();
        activity.shareAdapter.addData(activity.shareList);
        activity.shareAdapter.notifyDataSetChanged();
        activity.shareTotal = sdshareinfo.getTotal();
        if(activity.shareTotal == 0)
            activity.shareTotal = 1;
        return activity.shareTotal;
    }
}
