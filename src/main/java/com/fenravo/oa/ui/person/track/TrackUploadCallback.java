/*
 * Reports the result of posting the current location. On success it shows a confirmation toast and
 * closes the add-track activity. On failure it shows the error text it receives and leaves the
 * screen open for another try.
 */
package com.fenravo.oa.ui.person.track;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 轨迹上传位置至服务器端后
 */

class TrackUploadCallback extends ResponseCallback {
    final TrackUploadClickListener clickListener;

    TrackUploadCallback(TrackUploadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(SDResponseInfo result) {
        ToastUtil.showLongToast(clickListener.activity.getString(R.string.me_track_location_success));
        clickListener.activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String error) {
        ToastUtil.showLongToast(error);
    }
}
