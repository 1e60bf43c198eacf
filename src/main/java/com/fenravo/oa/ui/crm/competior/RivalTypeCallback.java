/*
 * Handles the dictionary list that is fetched when no competitor types were cached. It stores all
 * returned dictionaries through the DAO and then appends the crm_rival_type entries to typeList.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class RivalTypeCallback extends ResponseCallback {
    final SDCrmCompetiorListActivity activity;

    RivalTypeCallback(SDCrmCompetiorListActivity activity, Class t) {
        super(t);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDDictionary sDDictionary = new SDDictionary();
        sDDictionary = (SDDictionary) responseInfo.result;
        activity.dictionaryDao.saveDictionaries(activity.getApplication(), sDDictionary.getData());
        // The entries are read back from the DAO after saving and are placed after the default
        // entry at index 0.
        activity.typeList.addAll(activity.dictionaryDao.findDictionariesByCode("crm_rival_type"));

    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
