/*
 * Handles the dictionary list for the add screen. It stores every returned dictionary through the
 * DAO, then reloads the crm_rival_scale entries into scaleOptions.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class ScaleDictionaryCallback extends ResponseCallback {
    final SDCrmCompetiorAddActivity activity;

    ScaleDictionaryCallback(SDCrmCompetiorAddActivity activity, Class t) {
        super(t);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDDictionary sDDictionary = new SDDictionary();
        sDDictionary = (SDDictionary) responseInfo.result;
        activity.dictionaryDao.saveDictionaries(activity.getApplication(), sDDictionary.getData());
        // The list is replaced rather than appended to, so any earlier options are dropped.
        activity.scaleOptions = activity.dictionaryDao.findDictionariesByCode("crm_rival_scale");
    }

    /**
     * A failed request leaves scaleOptions as it was.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
