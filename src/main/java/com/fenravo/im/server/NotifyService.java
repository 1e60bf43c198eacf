/*
 * Non-bindable service that keeps the notify receiver registered on ACTION_NOTIFY. It also exposes
 * the static DoMsgHandle that DoPlushReceiver posts result messages to.
 */
package com.fenravo.im.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.im.util.BroadcastHelper;
import com.fenravo.im.util.ServiceHelper;
import com.fenravo.oa.util.SDLogUtil;

public class NotifyService extends BaseServer{
	 /**
	  * The handler is static, so it outlives any one service instance and can be reached without a
	  * reference to the service.
	  */
	 public static Handler handler = new DoMsgHandle();
	  BroadcastReceiver notifyReceiver;
	  
	  public NotifyService() {
		notifyReceiver = new NotifyReceiver(this);		  
	}
	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// A null binder means the service can be started but not bound.
		return null;
	}
	  
	  @Override
	public void onCreate() {
		super.onCreate();
		BroadcastHelper.registerReceiver(this, BroadcastHelper.ACTION_NOTIFY, notifyReceiver);
	}

	@Override
	public void onDestroy() {
		BroadcastHelper.unregisterReceiver(this, notifyReceiver);
		super.onDestroy();
		// restart itself so notifications keep being handled
		ServiceHelper.startService(this, getClass());
		SDLogUtil.debug("NotifyService==onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
}
