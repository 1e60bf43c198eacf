/*
 * Rejects only a packet whose id equals the Connection's ignoredPacketId, and lets the packet pass
 * if either id is null. For example, with ignoredPacketId "a1", a packet with id "a1" is dropped
 * and one with "b2" is kept.
 */
package com.easemob.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * 过滤掉指定id的数据包
 */
class PacketIdFilter implements PacketFilter {
	final Connection connection;

	PacketIdFilter(Connection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public boolean accept(Packet packet) {
        boolean accepted = this.connection.ignoredPacketId == null || packet.getPacketID() == null || !packet.getPacketID().equals(this.connection.ignoredPacketId) ? true : false;
        return accepted;
    }
}
