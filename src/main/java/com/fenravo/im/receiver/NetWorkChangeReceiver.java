/*
 * Reacts to connectivity broadcasts by checking the Wi-Fi and mobile states. It asks
 * ReconnectManager to reconnect when either network is connected, and shows a toast when both
 * states are known and neither is connected.
 */
package com.fenravo.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.fenravo.im.connection.ReconnectManager;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without one of these network types yields null info; the state is kept as null
        // so the checks below fall through.
        State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        // Mobile-only case: Wi-Fi is present but not connected, and mobile is connected.
        if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED == mobileState) {
            SDLogUtil.debug("手机网络连接成功");
            ReconnectManager.getInstance().reconnect(context);
        } else if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState) {
            ToastUtil.showToast("当前无网络");
        } else if (wifiState != null && State.CONNECTED == wifiState) {
            SDLogUtil.debug("无线网络连接成功");
            ReconnectManager.getInstance().reconnect(context);
        }
    }
}
