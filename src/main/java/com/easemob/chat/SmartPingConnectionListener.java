/*
 * Forwards connection events to the Connection. onConnected and onDisconnected each log under the
 * tag smart ping and then call the matching Connection method; the disconnect error code is
 * dropped.
 */
package com.easemob.chat;

import com.easemob.ConnectionListener;
import com.easemob.util.EMLog;

/**
 * SmartPing连接监听器
 */
class SmartPingConnectionListener implements ConnectionListener {
	final Connection connection;

	SmartPingConnectionListener(Connection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void onConnected() {
        EMLog.d("smart ping", " onConnectred ...");
        this.connection.onConnected();
    }

    @Override
    public void onDisconnected(int error) {
        EMLog.d("smart ping", " onDisconnected ...");
        this.connection.onDisconnected();
    }
}
