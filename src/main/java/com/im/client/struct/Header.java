/*
 * Serializable plain-object form of a message header: integrity code, message id, one-byte type,
 * media type, priority, sender and receiver, group id, password, socket type, creation time and a
 * string-to-string map of extra entries. Each field has a getter and setter that read or assign it
 * with no checks or conversion, and toString prints all of them.
 */
package com.im.client.struct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Header implements Serializable {
    /**
     * Starts as 0xABEF0101, which as a signed int is -1410399999, the same value the request
     * builders in PacketRequest write into the protobuf header.
     */
    private int crcCode = 0xABEF0101;

    private long messageId;//基于业务上的消息ID

    private byte type;//对应到MessageType里

    private int mediaType;//消息类型:MediaType

    private byte priority;

    /**
     * from and to start as empty strings while password starts null, so before any setter runs
     * only password prints as null in toString.
     */
    private String from = "";

    private String to = "";

    private long groupId;

    private String password;

    private int socketType;

    private long createTime;

    /**
     * Starts as an empty mutable map; setAttachment replaces the reference, so a map passed in is
     * shared with the caller rather than copied.
     */
    private Map<String, String> attachment = new HashMap();

    public final Map<String, String> getAttachment() {
        return attachment;
    }

    public final int getCrcCode() {
        return crcCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFrom() {
        return from;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getPassword() {
        return password;
    }

    public final byte getPriority() {
        return priority;
    }

    public int getSocketType() {
        return socketType;
    }

    public String getTo() {
        return to;
    }

    public final byte getType() {
        return type;
    }

    public final void setAttachment(Map<String, String> attachment) {
        this.attachment = attachment;
    }

    public final void setCrcCode(int crcCode) {
        this.crcCode = crcCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public final void setPriority(byte priority) {
        this.priority = priority;
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public String toString() {
        return "Header{" +
                "crcCode=" + crcCode +
                ", messageId=" + messageId +
                ", type=" + type +
                ", mediaType=" + mediaType +
                ", priority=" + priority +
                ", from='" + from + "" + to +
                "', groupId=" + groupId +
                ", password='" + password +
                "', socketType=" + socketType +
                ", createTime=" + createTime +
                ", attachment=" + attachment +
                '}';
    }
}
