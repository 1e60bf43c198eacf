/*
 * Handles each heartbeat broadcast by first notifying the held connection. When connection
 * checking is enabled, it then queues a connectivity check on a single-thread executor, so checks
 * run one at a time, in arrival order, off the broadcast thread.
 */
package com.easemob.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class HeartBeatReceiver extends BroadcastReceiver {
	Connection connection = null;
	private ExecutorService heartBeatExecutor = Executors.newSingleThreadExecutor();

	public HeartBeatReceiver(Connection c) {
		this.connection = c;
	}

	private void checkAndSendHeartBeat() {
		Context context = AppContext.getInstance().getContext();
		// Without an application context the check is skipped, but the connection has already been
		// notified.
		if (context == null) {
			return;
		}
		if (NetworkSettings.getInstance().isConnectionCheckEnabled()) {
			heartBeatExecutor.submit(new ConnectivityCheckTask(this, context));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		EMLog.debug("EMHeartBeatReceiver", "onReceive EMHeartBeatReceiver");
		if (connection != null) {
			connection.onHeartBeat();
		}
		checkAndSendHeartBeat();
	}
}
