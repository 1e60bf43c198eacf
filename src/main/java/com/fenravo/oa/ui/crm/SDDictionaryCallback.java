/*
 * Loads a dictionary from the server and refreshes the picker screen from local storage.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class SDDictionaryCallback extends ResponseCallback {
    final SDDictionaryActivity activity;
    SDDictionaryCallback(SDDictionaryActivity activity, Class receiverClass) {
        super(receiverClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseinfo) {
        SDDictionary sddictionary = new SDDictionary();
        sddictionary = (SDDictionary)responseinfo.result;
        // The save must come before the lookup, because the rows for dictCode are then re-read
        // from the DAO rather than taken from the response.
        activity.dictionaryDao.saveDictionaries(activity.getApplication(), sddictionary.getData());
        activity.dictionaries = activity.dictionaryDao.findDictionariesByCode(
                activity.dictCode);
        activity.showDictionaries();
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }
}
