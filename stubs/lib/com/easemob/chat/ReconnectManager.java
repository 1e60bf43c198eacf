// Stand-in for the Easemob chat SDK's reconnect manager: the in-memory service has no XMPP connection.
package com.easemob.chat;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.XMPPConnection;

class ReconnectManager {
    private static final ReconnectManager instance = new ReconnectManager();
    private XMPPConnection connection;

    static ReconnectManager getInstance() {
        return instance;
    }

    XMPPConnection getConnection() {
        return connection;
    }

    /** Marks the chat service disconnected until the next connection check. */
    void onConnectionLost() {
        EMLog.d("ReconnectManager", "connection lost");
        g.b().connected = false;
    }
}
