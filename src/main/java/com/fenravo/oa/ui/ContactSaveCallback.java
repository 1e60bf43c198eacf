/*
 * Stores a contact list received from the server in the local user database, without touching any
 * UI. Failures are ignored, so a failed request leaves the contacts already saved as they were.
 */
package com.fenravo.oa.ui;

import android.app.Application;

import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

/**
 * 同步联系人的回调，把联系人保存到本地。
 */
final class ContactSaveCallback extends ResponseCallback {
    final Application application;

    ContactSaveCallback(Class responseClass, Application application) {
        super(responseClass);
        this.application = application;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        SDContactInfo contactInfo = (SDContactInfo) resp.result;
        // A reply with no result body is skipped rather than saved.
        if (contactInfo != null) {
            SDUserDao dao = new SDUserDao(application);
            dao.saveContactInfo(application, contactInfo);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // do nothing
    }
}
