package com.im.client;

/**
 * Message types of the push protocol. The byte code travels in the header's type field and is
 * shared with the server.
 */
public enum MessageType {
    LOGIN_REQ(1), LOGIN_RESP(2), LOGIN_OUT(3),
    OFFLINE_REQ(4), OFFLINE_RESP(5),
    HEARTBEAT_REQ(6), HEARTBEAT_RESP(7),
    ANSWER_REQ(8), ANSWER_RESP(9),
    ERROR_RESP(10),
    SINGLE_CHAT_REQ(11), SINGLE_CHAT_RESP(12),
    GROUP_CHAT_REQ(13), GROUP_CHAT_RESP(14),
    SINGLE_PUSH_REQ(15), SINGLE_PUSH_RESP(16),
    GROUP_PUSH_REQ(17), GROUP_PUSH_RESP(18),
    VIDEO_VOICE_REQ(19), VIDEO_VOICE_RESP(20), VIDEO_VOICE_OFFLINE(21);

    private final byte value;

    MessageType(int value) {
        this.value = (byte) value;
    }

    public byte value() {
        return value;
    }
}
