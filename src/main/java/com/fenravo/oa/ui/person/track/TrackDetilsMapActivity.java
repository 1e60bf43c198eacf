/*
 * Shows one saved track point on a Baidu map. The SDTrackEntity in the intent extra trackEntity
 * supplies a position string and an address, which become a marker, a text label and the map
 * center. With no entity, or a null or empty position, the map stays at zoom 15 with no overlays.
 * onResume, onPause and onDestroy forward to the map view.
 */
package com.fenravo.oa.ui.person.track;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTrackEntity;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TrackDetilsMapActivity extends BaseActivity
{
    private MapView mapView;
    private BaiduMap baiduMap;

    private SDTrackEntity trackEntity;
    private List<LatLng> points = new ArrayList<LatLng>();

    @SuppressWarnings("deprecation")
	@Override
    protected void initViews()
    {
        trackEntity = ( SDTrackEntity ) getIntent().getSerializableExtra("trackEntity");
        setLeftIcon(R.drawable.folder_back);
        setTitleText("地图");
        mapView = ( MapView ) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // The zoom is set before the early return, so even the empty case gets zoom 15.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15)
                                                                                         .build()));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
        // A missing extra, a null position or an empty position all end setup here and leave the
        // map blank.
        if (trackEntity == null || trackEntity.getPosition() == null 
        		|| trackEntity.getPosition().equals(""))
        {
        	return;
        }
        String position = trackEntity.getPosition();
        // position holds longitude first, then latitude, separated by a comma; "116.40,39.91"
        // gives lng 116.40 and lat 39.91, and LatLng takes latitude first. Without a comma,
        // latlng[1] throws ArrayIndexOutOfBoundsException, and a non-numeric part makes
        // parseDouble throw NumberFormatException.
        String[] latlng = position.split(",");
        String lng = latlng[0];
        String lat = latlng[1];
        LatLng point = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        points.add(point);
        OverlayOptions markerOptions = new MarkerOptions().position(point)
                                                   .icon(icon);
        // The label is drawn at the same point as the marker, with the entity's address as its
        // text.
        OverlayOptions textOptions = new TextOptions().bgColor(Color.parseColor("#ff5a00"))
        											  .fontSize(30)
        											  .fontColor(Color.WHITE)
        											  .text(trackEntity.getAddress())
        											  .position(point);
        baiduMap.addOverlay(markerOptions);
        baiduMap.addOverlay(textOptions);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
        // Animates the camera to the point rather than jumping there.
        baiduMap.animateMapStatus(update);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.track_detils_map_layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
    }
}
