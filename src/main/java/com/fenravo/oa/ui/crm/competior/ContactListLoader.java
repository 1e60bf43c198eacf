/*
 * Paged loader for the competitor contact list, implementing the three BaseListCallback hooks,
 * each of which returns the server's total count. Each hook casts the reply to SDCrmCompetiorInfo,
 * stores the page in contactList, hands it to listAdapter and notifies the adapter. First load and
 * refresh also run initAdapter before adding. Refresh first empties contactData.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDCrmCompetiorInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class ContactListLoader extends BaseListCallback {

  final SDCrmCompetiorContactListActivity activity;
  
  ContactListLoader(SDCrmCompetiorContactListActivity sdcrmcompetiorcontactlistactivity, Class class1)
  {
      super(sdcrmcompetiorcontactlistactivity, class1);
      activity = sdcrmcompetiorcontactlistactivity;
  }

    @Override
    protected int onFirstLoad(SDResponseInfo sdresponseinfo)
    {
        activity.initAdapter();
        new SDCrmCompetiorInfo();
        SDCrmCompetiorInfo sdcrmcompetiorinfo = (SDCrmCompetiorInfo)sdresponseinfo.result;
        activity.contactList = sdcrmcompetiorinfo.getdata();
        activity.listAdapter.addData(activity.contactList);
        activity.listAdapter.notifyDataSetChanged();
        return sdcrmcompetiorinfo.gettotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo sdresponseinfo)
    {
        new SDCrmCompetiorInfo();
        SDCrmCompetiorInfo sdcrmcompetiorinfo = (SDCrmCompetiorInfo)sdresponseinfo.result;
        activity.contactList = sdcrmcompetiorinfo.getdata();
        activity.listAdapter.addData(activity.contactList);
        activity.listAdapter.notifyDataSetChanged();
        return sdcrmcompetiorinfo.gettotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo sdresponseinfo)
    {
        // contactData, which ContactItemClickListener indexes by tapped row, is emptied before the
        // refreshed page is added.
        activity.contactData.clear();
        activity.initAdapter();
        new SDCrmCompetiorInfo();
        SDCrmCompetiorInfo sdcrmcompetiorinfo = (SDCrmCompetiorInfo)sdresponseinfo.result;
        activity.contactList = sdcrmcompetiorinfo.getdata();
        activity.listAdapter.addData(activity.contactList);
        activity.listAdapter.notifyDataSetChanged();
        return sdcrmcompetiorinfo.gettotal();
    }
}
