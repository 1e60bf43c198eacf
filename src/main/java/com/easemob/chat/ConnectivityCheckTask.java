/*
 * Runs one connectivity check off the calling thread. While the core state is open, a lost network
 * is reported to the reconnect manager as a lost connection; otherwise the chat client is asked to
 * check the connection.
 */
package com.easemob.chat;

import android.content.Context;

import com.easemob.chat.core.ChatCoreManager;
import com.easemob.chat.core.ChatCoreState;
import com.easemob.util.NetworkUtils;

class ConnectivityCheckTask implements Runnable{
	final HeartBeatReceiver receiver;
	private final Context context;

	ConnectivityCheckTask(HeartBeatReceiver receiver,Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	public void run() {
		ChatCoreState state = ChatCoreManager.getInstance().getState();
		// a missing state is treated as open
		boolean isOpen = state != null ? state.isOpen : true;
		// A closed state skips both branches, so nothing is reported or checked.
		if (isOpen) {
			if (!NetworkUtils.isNetworkConnected(context)) {
				ReconnectManager.getInstance().onConnectionLost();
			}else {
				ChatClient.getInstance().checkConnection();
			}
		}
	}
}
