/*
 * Shared base for the client callbacks; it holds the CoreServer they report to.
 */
package com.fenravo.im.server;

import com.im.client.callback.ClientCallback;
import com.fenravo.im.connection.HeartBeatManager;
import com.fenravo.oa.util.SDLogUtil;

abstract class BaseCallback implements ClientCallback {

	final CoreServer server;

	BaseCallback(CoreServer server) {
		this.server = server;
	}

	/**
	 * Zeroes both the heartbeat counter and the reconnect counter of this server's
	 * HeartBeatManager.
	 */
	@Override
	public void resetCount() {
		SDLogUtil.debug("receiver msg");
		HeartBeatManager.getInstance(server).heartbeatCount.getAndSet(0);
		HeartBeatManager.getInstance(server).reconnCount.getAndSet(0);
	}
}
