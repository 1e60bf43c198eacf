// Stand-in for the Baidu location SDK's LocationClient (a device, not served): its position comes from a
// setting, the system properties location.lat, location.lng and location.addr (defaults: central Beijing);
// location.type sets the kind of fix delivered (a failed one, for example), else GPS or network as asked.
// start() delivers one fix to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String DEFAULT_LAT = "39.9087";
    public static final String DEFAULT_LNG = "116.3975";
    public static final String DEFAULT_ADDR = "北京市东城区东长安街";

    private static final float RADIUS = 10f;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        double lat = Double.parseDouble(System.getProperty("location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("location.lng", DEFAULT_LNG));
        String addr = option.isNeedAddress ? System.getProperty("location.addr", DEFAULT_ADDR) : null;
        int type = Integer.getInteger("location.type", option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        BDLocation location = new BDLocation(lat, lng, RADIUS, type, addr);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
