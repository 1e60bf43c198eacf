// Stand-in for the Easemob chat SDK's com.easemob.ConnectionListener.
package com.easemob;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
