/*
 * Uploads the add-track activity's current location when the user taps save. The upload runs only
 * after LocationReceiveListener has set isLocating on a fix; before any fix, a location-failure
 * toast is shown instead. The POST carries userId, companyId, the position and the address, and
 * TrackUploadCallback closes the screen on success.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TrackUploadClickListener implements View.OnClickListener {
    final TrackAddActivity activity;

    TrackUploadClickListener(TrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isLocating) {
            //保存当前地址至服务器端
            String uploadLocationUrl = UrlBuilder.create().append("trackserver").append("track").toString();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userId", activity.userId));
            nameValuePairs.add(new BasicNameValuePair("companyId", activity.companyId));
            // Longitude comes first, for example "116.4,39.9". TrackMapHandler parses this same
            // order back when it draws the track.
            nameValuePairs.add(new BasicNameValuePair("position", activity.longitude + "," + activity.latitude));
            nameValuePairs.add(new BasicNameValuePair("address", activity.address));

            RequestParams params = new RequestParams();
            params.b(nameValuePairs);

            activity.httpHelper.post(uploadLocationUrl, params, false, new TrackUploadCallback(this));
        } else {
            ToastUtil.showLongToast(activity.getString(R.string.me_track_location_fail));
        }
    }
}
