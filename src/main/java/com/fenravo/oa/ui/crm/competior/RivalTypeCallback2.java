/*
 * Refreshes the rival type dictionary for the competitor add screen. The reply is cast to
 * SDDictionary and its entries are saved through the activity's dictionaryDao. The
 * "crm_rival_type" entries are then read back into typeOptions. Failures leave typeOptions as it
 * was.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class RivalTypeCallback2 extends ResponseCallback {

  final SDCrmCompetiorAddActivity activity;
  
  RivalTypeCallback2(SDCrmCompetiorAddActivity sdcrmcompetioraddactivity, Class class1)
  {
      super(class1);
      activity = sdcrmcompetioraddactivity;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        new SDDictionary();
        SDDictionary sddictionary = (SDDictionary)sdresponseinfo.result;
        // Saving comes first so that the lookup below sees the newly stored entries.
        activity.dictionaryDao.saveDictionaries(activity.getApplication(), sddictionary.getData());
        activity.typeOptions = activity.dictionaryDao.findDictionariesByCode("crm_rival_type");
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
    }
}
