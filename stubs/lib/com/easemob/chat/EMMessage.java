// Stand-in for the Easemob chat SDK's com.easemob.chat.EMMessage.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, VOICE }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    final String msgId = UUID.randomUUID().toString();
    final Type type;
    public Direct c = Direct.SEND;
    public Status status = Status.CREATE;
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    TextMessageBody body;
    VoiceMessageBody voiceBody;
    boolean unread = true;
    boolean listened;
    int errorCode;

    private EMMessage(Type type) {
        this.type = type;
    }

    /** A new message of this type. */
    public static EMMessage a(Type type) {
        return new EMMessage(type);
    }

    public void a(TextMessageBody body) {
        this.body = body;
    }

    public void a(VoiceMessageBody body) {
        this.voiceBody = body;
    }

    /** The voice body of a VOICE message, or null. */
    public VoiceMessageBody getVoiceBody() {
        return voiceBody;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public void a(String from) {
        this.from = from;
    }

    public void d(String to) {
        this.to = to;
    }

    public void a(long time) {
        this.msgTime = time;
    }

    public long c() {
        return msgTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getText() {
        return body == null ? "" : body.message;
    }
}
