// Stand-in for the Easemob chat SDK's connection state used by its smart ping: packet activity per heartbeat.
package com.easemob.chat;

class Connection {
    volatile boolean packetReceived;
    volatile long lastPacketTime;
    volatile String ignoredPacketId;
    volatile ProbeState probeState = ProbeState.EMReady;

    void onHeartBeat() {
        probeState = packetReceived ? ProbeState.EMHitted : ProbeState.EMEvaluating;
        packetReceived = false;
    }

    void onConnected() {
        probeState = ProbeState.EMReady;
        lastPacketTime = System.currentTimeMillis();
    }

    void onDisconnected() {
        probeState = ProbeState.EMStopped;
    }
}
