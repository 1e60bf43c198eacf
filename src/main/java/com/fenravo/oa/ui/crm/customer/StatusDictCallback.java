/*
 * Saves the fetched dictionary entries through the activity's dictionary store, then reads the
 * customer-status entries back into statusList. The detail callback uses statusList to turn a
 * status code into its name. A failed request leaves statusList as it was.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class StatusDictCallback extends ResponseCallback {
    final SDCustomerAddActivity activity;

    StatusDictCallback(SDCustomerAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDDictionary dictionary = new SDDictionary();
        dictionary = (SDDictionary) responseInfo.result;
        activity.dictDao.saveDictionaries(activity.getApplication(), dictionary.getData());
        activity.statusList = activity.dictDao
                .findDictionariesByCode("crm_customer_status");
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
