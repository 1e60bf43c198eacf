/*
 * Handles the reply to the delete request sent by DeleteTripListener. On success it shows a toast,
 * removes tripId from the local tripDao store and closes NewTripActivity. On failure it shows the
 * returned message.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

class DeleteTripCallback extends ResponseCallback {
    final DeleteTripListener listener;

    DeleteTripCallback(DeleteTripListener listener) {
        this.listener = listener;
    }

    @Override public void onSuccess(SDResponseInfo responseInfo) {
        try {
            ToastUtil.showLongToast(listener.activity.getString(R.string.delete_success));
            listener.activity.tripDao.deleteTrip(listener.activity.tripId);
            listener.activity.finish();

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast(s);
    }
}
