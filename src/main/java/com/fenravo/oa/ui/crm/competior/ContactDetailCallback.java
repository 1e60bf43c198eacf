/*
 * Receives a competitor contact's details for the contact detail screen; the reply class goes to
 * the base callback. onSuccess casts the result to that class, and only when its status is 200
 * does it store the entity in contactEntity and then call fillContact. Failures are ignored.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDCrmCompetiorContactDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class ContactDetailCallback extends ResponseCallback {

  final SDCrmCompetiorContactDetailActivity activity;
  
  ContactDetailCallback(SDCrmCompetiorContactDetailActivity sdcrmcompetiorcontactdetailactivity, Class class1)
  {
      super(class1);
      activity = sdcrmcompetiorcontactdetailactivity;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        new SDCrmCompetiorContactDetail();
        SDCrmCompetiorContactDetail sdcrmcompetiorcontactdetail = (SDCrmCompetiorContactDetail)sdresponseinfo.result;
        // Any other status leaves contactEntity and the screen unchanged.
        if(sdcrmcompetiorcontactdetail.getstatus() == 200)
        {
            activity.contactEntity = sdcrmcompetiorcontactdetail.getdata();
            activity.fillContact();
        }
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
    }
}
