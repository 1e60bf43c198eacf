/*
 * Receives location fixes for the add-track screen and writes them into the activity's shared
 * fields. Each fix updates the map's my-location layer and stores the latitude and longitude that
 * TrackUploadClickListener later posts. Only the first fix starts a reverse geocode and pans the
 * map. Setting isLocating on each fix is what lets an upload go ahead.
 */
package com.fenravo.oa.ui.person.track;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class LocationReceiveListener implements BDLocationListener {
    final TrackAddActivity activity;

    public LocationReceiveListener(TrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that arrives when there is no map view is dropped, and no state is written.
        if (location == null || activity.mapView == null) {
            return;
        }

        //配置定位图层显示方式
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);

        //第一次定位时，将地图位置移动到当前位置
        if (activity.firstLocate) {
            // The flag is cleared first so later fixes skip the geocode and the camera move,
            // leaving the user free to pan.
            activity.firstLocate = false;

            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            activity.baiduMap.animateMapStatus(update);
        }
        //记录当前经纬度
        activity.longitude = location.getLongitude();
        activity.latitude = location.getLatitude();
        activity.isLocating = true;
    }
}
