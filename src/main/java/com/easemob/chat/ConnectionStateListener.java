/*
 * Reattaches the voice-call packet listener each time the connection comes up. onConnected removes
 * the manager's old listener from the current XMPP connection, clears the field and asks the
 * manager to build a new one. Disconnects are ignored.
 */
package com.easemob.chat;

import com.easemob.ConnectionListener;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.util.EMLog;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Connection状态监听器
 */
class ConnectionStateListener implements ConnectionListener {
	final EMVoiceCallManager manager;

	ConnectionStateListener(EMVoiceCallManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        try {
            XMPPConnection connection = ReconnectManager.getInstance().getConnection();
            if(connection != null && this.manager.packetListener != null) {
                connection.removePacketListener(this.manager.packetListener);
            }

            this.manager.packetListener = null;
            this.manager.initPacketListener();
        }
        catch(EMServiceNotReadyException e) {
            e.printStackTrace();
            EMLog.e(EMVoiceCallManager.TAG, e.getMessage());
        }
    }

    @Override
    public void onDisconnected(int error) {
    }
}
