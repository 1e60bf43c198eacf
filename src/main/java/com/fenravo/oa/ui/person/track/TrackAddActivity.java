/*
 * Shows the device's current position on a Baidu map and keeps the resolved address in the address
 * field; the title bar OK button is wired to TrackUploadClickListener. initViews shows a progress
 * dialog and starts a LocationClient that asks for repeated fixes, delivered to
 * LocationReceiveListener. Reverse geocoding results come back to this activity, which places a
 * marker, centers the map, fills address and closes the dialog. onDestroy stops the client and
 * releases the geocoder and the map view.
 */
package com.fenravo.oa.ui.person.track;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.dialog.ToastUtil;

public class TrackAddActivity extends BaseActivity implements
        OnGetGeoCoderResultListener
{
    MapView mapView;
    BaiduMap baiduMap;
    private TextView addressView;

    // 定位相关
    private LocationClient locationClient;

    /**
     * Created during field initialization with this activity, before any view exists;
     * startLocating registers it with locationClient.
     */
    private LocationReceiveListener locationListener = new LocationReceiveListener(this);

    // 经纬度
    double latitude;
    double longitude;
    boolean firstLocate = true;
    String address;
    ProgressDialog progressDialog;

    boolean isLocating;

    // 地理编码检索类GeoCoder
    GeoCoder geoCoder;

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_track_add_layout;
    }

    @Override
    protected void initViews()
    {
        ToastUtil.init(this);
        setTitleText(getString(R.string.me_track_new));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.ok),
                    new TrackUploadClickListener(this));
        startLocating();
    }

    private void startLocating()
    {
        String msg = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);
        // Touching outside does not close the dialog; the back key can still cancel it, which
        // calls LocationCancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setOnCancelListener(new LocationCancelListener(this));
        progressDialog.show();
        // Views are looked up here, so startLocating must run after the layout is set and before
        // any geocode result arrives, because onGetReverseGeoCodeResult uses addressView and
        // baiduMap.
        addressView = ( TextView ) findViewById(R.id.tv_location_address);
        mapView = ( MapView ) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // 初始化地理编码检索类GeoCoder
        geoCoder = GeoCoder.newInstance();
        // This GeoCoder delivers both forward and reverse results to this activity's two
        // callbacks.
        geoCoder.setOnGetGeoCodeResultListener(this);
        // 初始化定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置定位坐标类型
        option.setCoorType("bd09ll");
        // Asks for repeated fixes 1000 ms apart instead of a single one.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy()
    {
        // Relies on startLocating having run, since locationClient, geoCoder, baiduMap and mapView
        // are all created there.
        locationClient.stop();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * Forward geocoding results are ignored; only reverse results update the screen.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        // A null result, a search error or an empty address string all take this branch, which
        // shows a fixed message and leaves the progress dialog open.
        if ( result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR
                    || result.getAddress()
                             .equals("") )
        {
            address = "抱歉，未能找到结果";
            addressView.setText(address);
        }
        else
        {
            // Clears earlier overlays so that only one marker stays on the map, at the latest
            // reverse-geocoded point.
            baiduMap.clear();
            baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                                                   .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            address = result.getAddress();
            addressView.setText(address);
            addressView.setVisibility(View.VISIBLE);
            // The dialog is dismissed only on success, and later successful results call dismiss
            // again on the already closed dialog.
            if ( progressDialog != null )
            {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause()
    {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mapView.onResume();
        super.onResume();
    }
}
