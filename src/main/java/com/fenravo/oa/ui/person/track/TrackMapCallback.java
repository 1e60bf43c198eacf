/*
 * Passes the map fragment's track reply to its handler. On success it posts the returned track
 * list as a message for TrackMapHandler to draw. On failure it does nothing, so the map keeps
 * showing whatever it showed before.
 */
package com.fenravo.oa.ui.person.track;

import android.os.Message;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTrackInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class TrackMapCallback extends ResponseCallback {
    final TrackMapFragment fragment;

    TrackMapCallback(TrackMapFragment fragment, Class resClass) {
        super(resClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDResponseInfo result) {
        SDTrackInfo trackInfo = (SDTrackInfo) result.getResult();

        Message message = fragment.handler.obtainMessage();
        message.obj = trackInfo.getData();
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure(HttpException e, String error) {

    }
}
