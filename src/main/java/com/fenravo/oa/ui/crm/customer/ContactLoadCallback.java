/*
 * Fills SDCustomerContactsAddActivity's form from a loaded contact. On success it copies the first
 * returned contact's realName, position, dept, cel and email into the form views, then stores its
 * company id on the activity and calls loadCompany. A failed request leaves the form as it was.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.receiver.SDCustomerContacts;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class ContactLoadCallback extends ResponseCallback {

    final SDCustomerContactsAddActivity activity;

    ContactLoadCallback(SDCustomerContactsAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDCustomerContacts customerContacts = (SDCustomerContacts) responseInfo.getResult();
        // Only the first contact is used, so the reply must contain at least one.
        SDCustomerContactsEntity customerContactsEntity = customerContacts.getData().get(0);
        activity.nameView.setValue(customerContactsEntity.getrealName());
        activity.positionView.setValue(customerContactsEntity.getposition());
        activity.deptView.setValue(customerContactsEntity.getdept());
        activity.cellView.setValue(customerContactsEntity.getcel());
        activity.emailView.setValue(customerContactsEntity.getemail());
        // Set before loadCompany so the activity already holds this contact's company id when that
        // call runs; the long id is narrowed to int by the cast.
        activity.companyId = (int) customerContactsEntity.getcusCompId();
        activity.loadCompany();
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

}
