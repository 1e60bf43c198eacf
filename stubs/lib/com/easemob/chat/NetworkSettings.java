// Stand-in for the Easemob chat SDK's network settings: whether heartbeats check the connection.
package com.easemob.chat;

class NetworkSettings {
    private static final NetworkSettings instance = new NetworkSettings();
    private boolean connectionCheckEnabled = true;

    static NetworkSettings getInstance() {
        return instance;
    }

    boolean isConnectionCheckEnabled() {
        return connectionCheckEnabled;
    }
}
