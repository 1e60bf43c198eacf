/*
 * Draws a track result on the map fragment's BaiduMap. Each message replaces the fragment's record
 * list and clears the old overlays and points. It then adds a marker and an address label for
 * every record that has a position, and finally joins those points with a line.
 */
package com.fenravo.oa.ui.person.track;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTrackEntity;

import java.util.List;

class TrackMapHandler extends Handler {
    final TrackMapFragment fragment;

    TrackMapHandler(TrackMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.obj must be a List of SDTrackEntity, which is what TrackMapCallback sends.
        fragment.trackEntities = (List<SDTrackEntity>) msg.obj;

        //每次结果先清空地图和轨迹点
        fragment.baiduMap.clear();
        fragment.points.clear();

        for (SDTrackEntity entity : fragment.trackEntities) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.location_icon);

            if (entity.getPosition() != null && !entity.getPosition().equals("")) {
                // The position is stored as longitude then latitude, the order
                // TrackUploadClickListener writes. So "116.4,39.9" becomes LatLng(39.9, 116.4),
                // with latitude first.
                String[] location = entity.getPosition().split(",");

                String longitude = location[0];
                String latitude = location[1];

                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                fragment.points.add(latLng);

                OverlayOptions option = new MarkerOptions().position(latLng)
                        .icon(bitmap);
                OverlayOptions txtOption = new TextOptions().bgColor(Color.parseColor("#ff5a00"))
                        .fontSize(30).fontColor(Color.WHITE).text(entity.getAddress()).position(latLng);

                fragment.baiduMap.addOverlay(option);
                fragment.baiduMap.addOverlay(txtOption);

                //移动地图位置至该记录的位置
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                // Every record with a position animates the camera, so the map ends centered on
                // the last such record.
                fragment.baiduMap.animateMapStatus(update);
            }
        }

        //画出轨迹线
        if (fragment.points.size() >= 2) {
            OverlayOptions ooPolyline = new PolylineOptions().points(fragment.points).color(Color.parseColor("#ff5a00"))
                    .width(10);
            fragment.baiduMap.addOverlay(ooPolyline);
        }
    }
}
