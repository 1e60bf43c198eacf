/*
 * Builds the IMMessage requests this client sends: login, offline, heartbeat, answer, one-to-one
 * and group chat and push, and one-to-one video or voice requests. Each method fills a Header
 * builder with a one-byte request type from MessageType and a fixed crcCode; most take the sender
 * from ConnectionParameter, login and offline take it from the uid argument, and the heartbeat has
 * none. The header and, where there is one, a UTF-8 body are then set on an IMMessage builder,
 * which is built and returned. The public chat and push overloads only supply defaults to two
 * private methods that do the shared work, and one shared instance is created lazily through a
 * holder class.
 */
package com.im.client.util;

import com.google.protobuf.ByteString;
import com.im.client.MediaType;
import com.im.client.MessageType;
import com.im.client.compoment.ConnectionParameter;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessageProtos;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class PacketRequest
{
    /**
     * Holder idiom: the JVM runs this static block on the first access to PacketRequestHolder,
     * which is the first getInstance call, and class initialization runs it only once even under
     * concurrent callers.
     */
    private static class PacketRequestHolder
    {
        private static PacketRequest packetRequest;
        
        static {
            PacketRequestHolder.packetRequest = new PacketRequest();
        }
    }
    
    /**
     * Package-private, so classes in this package can still make instances apart from the shared
     * one.
     */
    PacketRequest() {
    }
    
    public static PacketRequest getInstance() {
        return PacketRequestHolder.packetRequest;
    }
    
    /**
     * For a group, to must be the group id in decimal: "1001" becomes groupId 1001, and text that
     * is not a number throws NumberFormatException from Long.valueOf. For a one-to-one chat, to
     * goes in the header's to field and groupId stays unset.
     */
    private IMMessageProtos.IMMessage mixBuildChatReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        if (isGroup) {
            hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.GROUP_CHAT_REQ.value() }));
            hbuider.setGroupId((long)Long.valueOf(to));
        }
        else {
            hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.SINGLE_CHAT_REQ.value() }));
            hbuider.setTo(to);
        }
        hbuider.setFrom(parameter.getFrom());
        // -1410399999 is the signed int form of 0xABEF0101, the default crcCode of the plain
        // Header class; every builder in this class writes this value.
        hbuider.setCrcCode(-1410399999);
        // A msgId of 0 takes the value of UUID.next(); any other value is used as given.
        hbuider.setMessageId((msgId == 0L) ? UUID.next() : msgId);
        hbuider.setMediaType(mediaType);
        // Each entry becomes one Attachment, key as a string and value as UTF-8 bytes, in the
        // map's iteration order; a null or empty map adds none, and a null key throws
        // NullPointerException from setKey.
        if (atth != null && atth.size() > 0) {
            for (final Map.Entry<String, String> entry : atth.entrySet()) {
                final HeaderProtos.Attachment.Builder atbuider = HeaderProtos.Attachment.newBuilder();
                atbuider.setKey(entry.getKey());
                atbuider.setValue(ByteString.copyFrom(entry.getValue(), "UTF-8"));
                hbuider.addAttachment(atbuider);
            }
        }
        // Builds the header from hbuider at this point, so every header field must be set before
        // this line.
        buider.setHeader(hbuider);
        // The body is always marked present; an empty string gives a present but empty body.
        buider.setBody(ByteString.copyFrom(body, "UTF-8"));
        // build cannot fail on unset fields, since neither message type has required ones.
        return buider.build();
    }
    
    /**
     * Same fields as mixBuildChatReq with the push request types, plus socketType copied from
     * ConnectionParameter.
     */
    private IMMessageProtos.IMMessage mixBuildPushReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setSocketType(parameter.getSocketType());
        hbuider.setFrom(parameter.getFrom());
        hbuider.setMediaType(mediaType);
        hbuider.setMessageId((msgId == 0L) ? UUID.next() : msgId);
        if (isGroup) {
            hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.GROUP_PUSH_REQ.value() }));
            hbuider.setGroupId((long)Long.valueOf(to));
        }
        else {
            hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.SINGLE_PUSH_REQ.value() }));
            hbuider.setTo(to);
        }
        if (atth != null && atth.size() > 0) {
            for (final Map.Entry<String, String> entry : atth.entrySet()) {
                final HeaderProtos.Attachment.Builder atbuider = HeaderProtos.Attachment.newBuilder();
                atbuider.setKey(entry.getKey());
                atbuider.setValue(ByteString.copyFrom(entry.getValue(), "UTF-8"));
                hbuider.addAttachment(atbuider);
            }
        }
        // Body before header is fine here because the header builder is already complete when
        // setHeader builds it.
        buider.setBody(ByteString.copyFrom(body, "UTF-8"));
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * Header-only message with no body or message id, so both stay unset on the wire.
     */
    public IMMessageProtos.IMMessage buildAnswerReq() {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.ANSWER_REQ.value() }));
        hbuider.setFrom(parameter.getFrom());
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * The four buildChatReq overloads differ only in whether mediaType and atth are given; omitted
     * ones become MediaType.TEXT and no attachments.
     */
    public IMMessageProtos.IMMessage buildChatReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId) throws UnsupportedEncodingException {
        return this.mixBuildChatReq(to, body, mediaType, isGroup, msgId, null);
    }
    
    public IMMessageProtos.IMMessage buildChatReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        return this.mixBuildChatReq(to, body, mediaType, isGroup, msgId, atth);
    }
    
    public IMMessageProtos.IMMessage buildChatReq(final String to, final String body, final boolean isGroup, final long msgId) throws UnsupportedEncodingException {
        return this.mixBuildChatReq(to, body, MediaType.TEXT.value(), isGroup, msgId, null);
    }
    
    public IMMessageProtos.IMMessage buildChatReq(final String to, final String body, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        return this.mixBuildChatReq(to, body, MediaType.TEXT.value(), isGroup, msgId, atth);
    }
    
    /**
     * No sender, receiver, id or body is set, so every heartbeat built here carries the same three
     * header fields.
     */
    public IMMessageProtos.IMMessage buildHeatBeatReq() {
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.HEARTBEAT_REQ.value() }));
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * uid goes in from and pwd in password; a null uid or pwd throws NullPointerException from the
     * Header builder's setters.
     */
    public IMMessageProtos.IMMessage buildLoginReq(final String uid, final String pwd) {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setSocketType(parameter.getSocketType());
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setFrom(uid);
        hbuider.setPassword(pwd);
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.LOGIN_REQ.value() }));
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * Like buildLoginReq without a password: the uid is sent as from.
     */
    public IMMessageProtos.IMMessage buildOffLineReq(final String uid) {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setSocketType(parameter.getSocketType());
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setFrom(uid);
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.OFFLINE_REQ.value() }));
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * Same defaults as the buildChatReq overloads, routed to mixBuildPushReq.
     */
    public IMMessageProtos.IMMessage buildPushReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId) throws UnsupportedEncodingException {
        return this.mixBuildPushReq(to, body, mediaType, isGroup, msgId, null);
    }
    
    public IMMessageProtos.IMMessage buildPushReq(final String to, final String body, final int mediaType, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        return this.mixBuildPushReq(to, body, mediaType, isGroup, msgId, atth);
    }
    
    public IMMessageProtos.IMMessage buildPushReq(final String to, final String body, final boolean isGroup, final long msgId) throws UnsupportedEncodingException {
        return this.mixBuildPushReq(to, body, MediaType.TEXT.value(), isGroup, msgId, null);
    }
    
    public IMMessageProtos.IMMessage buildPushReq(final String to, final String body, final boolean isGroup, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        return this.mixBuildPushReq(to, body, MediaType.TEXT.value(), isGroup, msgId, atth);
    }
    
    /**
     * Unlike the chat and push builders, msgId is written as given with no UUID.next() for 0, the
     * media type is always TEXT, and there is no group form: to always fills the to field.
     */
    public IMMessageProtos.IMMessage bulidSingleVideoReq(final String to, final String body, final long msgId) throws UnsupportedEncodingException {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.VIDEO_VOICE_REQ.value() }));
        hbuider.setFrom(parameter.getFrom());
        hbuider.setTo(to);
        hbuider.setMessageId(msgId);
        buider.setBody(ByteString.copyFrom(body, "UTF-8"));
        buider.setHeader(hbuider);
        return buider.build();
    }
    
    /**
     * Same as the three-argument form, with one Attachment per map entry added as in
     * mixBuildChatReq.
     */
    public IMMessageProtos.IMMessage bulidSingleVideoReq(final String to, final String body, final long msgId, final Map<String, String> atth) throws UnsupportedEncodingException {
        final ConnectionParameter parameter = ConnectionParameter.getInstance();
        final IMMessageProtos.IMMessage.Builder buider = IMMessageProtos.IMMessage.newBuilder();
        final HeaderProtos.Header.Builder hbuider = HeaderProtos.Header.newBuilder();
        hbuider.setCrcCode(-1410399999);
        hbuider.setMediaType(MediaType.TEXT.value());
        hbuider.setType(ByteString.copyFrom(new byte[] { MessageType.VIDEO_VOICE_REQ.value() }));
        hbuider.setFrom(parameter.getFrom());
        hbuider.setTo(to);
        hbuider.setMessageId(msgId);
        if (atth != null && atth.size() > 0) {
            for (final Map.Entry<String, String> entry : atth.entrySet()) {
                final HeaderProtos.Attachment.Builder atbuider = HeaderProtos.Attachment.newBuilder();
                atbuider.setKey(entry.getKey());
                atbuider.setValue(ByteString.copyFrom(entry.getValue(), "UTF-8"));
                hbuider.addAttachment(atbuider);
            }
        }
        buider.setBody(ByteString.copyFrom(body, "UTF-8"));
        buider.setHeader(hbuider);
        return buider.build();
    }
}
