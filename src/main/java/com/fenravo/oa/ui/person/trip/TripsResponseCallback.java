/*
 * Handles the reply carrying the trip list. It saves the list through the static
 * TripMainActivity.tripDao, then passes the same list to the listener. If the save throws
 * DbException the listener is not called. onFailure does nothing, so after a failed request the
 * listener hears nothing.
 */
package com.fenravo.oa.ui.person.trip;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTtripInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

final class TripsResponseCallback extends ResponseCallback {

    final TripsLoadedListener listener;

    TripsResponseCallback(Class cls, TripsLoadedListener listener) {
        super(cls);
        this.listener = listener;
    }

    @Override public void onSuccess(SDResponseInfo responseInfo) {
        SDTtripInfo sdMessageListInfo = (SDTtripInfo) responseInfo.getResult();
        try {
            TripMainActivity.tripDao.saveTrips(sdMessageListInfo.getData());
            listener.onTripsLoaded(sdMessageListInfo.getData());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override public void onFailure(HttpException e, String s) {

    }
}
