/*
 * Persistent service that owns the IM client. It hands out a ServerBinder for connecting and
 * sending, and turns client callbacks into local broadcasts on ACTION_PLUSH. Its own
 * DoPlushReceiver picks these up and posts them to NotifyService's handler. The client and
 * connection parameters are fetched in onCreate, so a connection can only start after the service
 * is created.
 */
package com.fenravo.im.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import com.im.client.compoment.ConnectionParameter;
import com.im.client.core.IMClient;
import com.im.client.struct.IMMessage;
import com.fenravo.im.receiver.DoPlushReceiver;
import com.fenravo.im.util.BroadcastHelper;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.SDLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CoreServer extends BaseServer {
	ServerBinder binder;
	private BroadcastReceiver pushReceiver;
	IMClient client;
	ConnectionParameter connectionParameter;
	String account;
	String password;
	String session;
	private final String singleChatAction = "singleChat";
	private final String groupChatAction = ("groupChat");

	public CoreServer() {
		// The binder and receiver are built once per instance, so every bind returns the same
		// binder.
		binder = new ServerBinder(this);
		pushReceiver = new DoPlushReceiver();
	}

	/**
	 * Broadcasts a result without a type extra, which DoPlushReceiver reads as type 0.
	 */
	final void sendResult(IMMessage message, String result) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(BroadcastHelper.EXTRA_MESSAGE, message);
		map.put(BroadcastHelper.EXTRA_RESULT, result);
		BroadcastHelper.sendBroadcast(this, BroadcastHelper.ACTION_PLUSH, map);
	}

	/**
	 * Same as sendResult, but adds the type code that DoMsgHandle uses to pick a handler.
	 */
	final void sendResultWithType(IMMessage message, String result, int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(BroadcastHelper.EXTRA_MESSAGE, message);
		map.put(BroadcastHelper.EXTRA_RESULT, result);
		map.put(BroadcastHelper.EXTRA_TYPE, type);
		BroadcastHelper.sendBroadcast(this, BroadcastHelper.ACTION_PLUSH, map);
	}

	/**
	 * Reports a failed connect attempt by broadcasting an error result with a fixed body.
	 */
	final void sendErrorMsg() {
		SDLogUtil.debug("send error msg");
		IMMessage imMessage = new IMMessage();
		imMessage.setBody("-2");
		sendResult(imMessage, "plush_error");
	}

	@Override
	public boolean isPersistent() {
		return true;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		SDLogUtil.debug("CoreServer==>oncreate");
		super.onCreate();
		// Registering here pairs with the unregister call in onDestroy.
		BroadcastHelper.registerReceiver(this, BroadcastHelper.ACTION_PLUSH,
				pushReceiver);
		client = IMClient.getClient();
		connectionParameter = ConnectionParameter.getInstance();
	}

	@Override
	public void onDestroy() {
		SDLogUtil.debug("CoreServer==>onDestroy");
		SDApplication app = (SDApplication) getApplication();
		// Calls the application's initServer before the receiver is unregistered.
		app.initServer();
		BroadcastHelper.unregisterReceiver(this, pushReceiver);
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * START_STICKY asks the system to recreate the service if it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
}
