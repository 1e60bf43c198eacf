package com.fenravo.oa.ui.person;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 实现实位回调监听
 */
public class SignLocationListener implements BDLocationListener {

	final SignActivity activity;

	public SignLocationListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		//Receive Location.
		activity.locationClient.stop();

		// Only GPS, network and offline fixes fill in the address. The dialog is dismissed either
		// way, as the client is stopped.
		if (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation
				|| location.getLocType() == BDLocation.TypeOffLineLocation) {

			activity.locationView.setValue(location.getAddrStr());
		}
		activity.progressDialog.dismiss();
	}
}
