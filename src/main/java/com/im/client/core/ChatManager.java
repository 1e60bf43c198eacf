/*
 * Holds the one channel the client sends on. IMClient's connect stores it through setChannel,
 * sendMessage writes protobuf messages to it, and close detaches and closes it. Sending throws
 * IllegalStateException when no channel is set or it is no longer active, and the build methods
 * only delegate to PacketRequest.
 */
package com.im.client.core;

import com.im.client.struct.IMMessageProtos;
import com.im.client.util.PacketRequest;

import io.netty.channel.Channel;

import java.io.UnsupportedEncodingException;

/**
 * Sends on the channel IMClient opened, builds the messages the app sends and closes the channel.
 */
public class ChatManager {

    private static final ChatManager instance = new ChatManager();

    /**
     * Volatile because it is set and cleared by connect and close and read by any sending thread;
     * each method copies it to a local so its check and its use see the same channel.
     */
    private volatile Channel channel;

    public static ChatManager getInstance() {
        return instance;
    }

    void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void sendMessage(IMMessageProtos.IMMessage message) {
        Channel current = channel;
        if (current == null || !current.isActive()) {
            throw new IllegalStateException("not connected to the push server");
        }
        current.writeAndFlush(message);
    }

    public IMMessageProtos.IMMessage buildHeatBeatReq() {
        return PacketRequest.getInstance().buildHeatBeatReq();
    }

    public IMMessageProtos.IMMessage buildSinglePushMsg(String to, String body, long messageId)
            throws UnsupportedEncodingException {
        return PacketRequest.getInstance().buildPushReq(to, body, false, messageId);
    }

    public void close() {
        Channel current = channel;
        // Cleared before closing, so later sends fail with IllegalStateException instead of
        // writing to a closing channel.
        channel = null;
        if (current != null) {
            current.close();
        }
    }
}
