/*
 * Handles the reply to a trip save from NewTripActivity. The result is cast to SDTripDetilInfo and
 * the trip from it is written to the local tripDao. A success toast is then shown and the activity
 * closes. On failure the returned message is shown.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTripDetilInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SaveTripCallback extends ResponseCallback {

    final NewTripActivity activity;

    SaveTripCallback(NewTripActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override public void onSuccess(SDResponseInfo responseInfo) {
        SDTripDetilInfo sdMessageListInfo = (SDTripDetilInfo) responseInfo.getResult();
        try {
            SDTripEntity message = sdMessageListInfo.getData();
            activity.tripDao.saveTrip(message);
            ToastUtil.showLongToast(activity.getString(R.string.new_trip_success));
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast(s);
    }
}
