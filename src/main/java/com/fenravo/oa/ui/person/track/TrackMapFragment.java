/*
 * Shows a user's track records on a Baidu map. initViews binds the map and fetches tracks at once,
 * and searchTracks fetches again with a new date and user. Both send one unpaged GET whose reply
 * goes through TrackMapCallback and the handler, which redraws the map from the trackEntities and
 * points lists held here. The lifecycle overrides pass resume, pause and destroy on to the
 * MapView, as the map SDK expects.
 */
package com.fenravo.oa.ui.person.track;

import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTrackEntity;
import com.fenravo.oa.bean.receiver.SDTrackInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrackMapFragment extends BaseFragment {

    private MapView mapView;
    BaiduMap baiduMap;
    private String createTime;

    /**
     * TrackMapHandler replaces or clears both lists on every response, so they hold only the
     * latest result.
     */
    List<SDTrackEntity> trackEntities = new ArrayList<>();
    List<LatLng> points = new ArrayList<>();

    Handler handler = new TrackMapHandler(this);

    /**
     * 加载轨迹记录
     */
    private void loadTracks() {
        String trackUrl = UrlBuilder.create().append("trackserver").append("track").toString();
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        // Unlike the list fragment, this request sends no pageNumber.
        if (createTime != null && !createTime.equals("")) {
            nameValuePairs.add(new BasicNameValuePair("createTime", createTime));
        }
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));

        RequestParams requestParams = new RequestParams();
        requestParams.a(nameValuePairs);

        httpHelper.get(trackUrl, requestParams, false, new TrackMapCallback(this, SDTrackInfo.class));
    }

    @Override
    protected void initViews(View v) {
        mapView = (MapView) v.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        //加载轨迹数据
        loadTracks();
    }

    /**
     * 根据日期搜索轨迹记录信息
     *
     * @param date 选择的日期
     */
    public void searchTracks(String date, String userId) {
        createTime = date;
        this.userId = userId;
        loadTracks();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            // Nulling the view makes later onResume and onPause calls skip the map instead of
            // touching a destroyed one.
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_track_map_layout;
    }
}
