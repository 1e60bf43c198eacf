/*
 * Saves the fetched dictionary entries through the activity's dictionary store, then reads the
 * customer-level entries back into rankList. The detail callback uses rankList to match rank codes
 * to names. Failures are ignored.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class LevelDictCallback extends ResponseCallback {
    final SDCustomerAddActivity activity;

    LevelDictCallback(SDCustomerAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDDictionary dictionary = new SDDictionary();
        dictionary = (SDDictionary) responseInfo.result;
        // Saving comes first so that the query after it can find the new entries.
        activity.dictDao.saveDictionaries(activity.getApplication(), dictionary.getData());
        activity.rankList = activity.dictDao
                .findDictionariesByCode("crm_customer_level");
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
