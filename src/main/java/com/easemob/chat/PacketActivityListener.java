/*
 * Marks connection activity on each packet it gets: it sets packetReceived and stamps
 * lastPacketTime with the current time in milliseconds, so the Connection can tell when traffic
 * was last seen.
 */
package com.easemob.chat;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * 记录收到数据包的监听器
 */
class PacketActivityListener implements PacketListener {
	final Connection connection;

	PacketActivityListener(Connection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void processPacket(Packet packet) {
        this.connection.packetReceived = true;
        this.connection.lastPacketTime = System.currentTimeMillis();
    }
}
