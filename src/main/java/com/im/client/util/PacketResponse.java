/*
 * Rebuilds a protobuf IMMessage from a plain IMMessage, the reverse of BeanUtils' copy. A received
 * message can then go back as its answer with the same header, attachments and body. The work is
 * done by buildAnswerResponse on the shared instance.
 */
package com.im.client.util;

import com.google.protobuf.ByteString;
import com.im.client.struct.Header;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;

import java.util.Map;

/**
 * Builds the answers to received messages from their plain copy: the header as it stands (type
 * included) and the body.
 */
public class PacketResponse {

    private static final PacketResponse instance = new PacketResponse();

    public static PacketResponse getInstance() {
        return instance;
    }

    public IMMessageProtos.IMMessage buildAnswerResponse(IMMessage message) {
        Header header = message.getHeader();
        HeaderProtos.Header.Builder hbuilder = HeaderProtos.Header.newBuilder();
        hbuilder.setCrcCode(header.getCrcCode());
        hbuilder.setMessageId(header.getMessageId());
        // The one-byte type goes back as a one-byte ByteString, so a type that arrived with
        // several bytes returns with only its first.
        hbuilder.setType(ByteString.copyFrom(new byte[] { header.getType() }));
        hbuilder.setMediaType(header.getMediaType());
        hbuilder.setPriority(header.getPriority());
        // Protobuf setters reject null, hence the checks on from, to, password and body. A skipped
        // field is left unset and reads back as its protobuf default.
        if (header.getFrom() != null) {
            hbuilder.setFrom(header.getFrom());
        }
        if (header.getTo() != null) {
            hbuilder.setTo(header.getTo());
        }
        hbuilder.setGroupId(header.getGroupId());
        if (header.getPassword() != null) {
            hbuilder.setPassword(header.getPassword());
        }
        hbuilder.setSocketType(header.getSocketType());
        hbuilder.setCreateTime(header.getCreateTime());
        for (Map.Entry<String, String> entry : header.getAttachment().entrySet()) {
            // Each attachment's text value is turned back into UTF-8 bytes, mirroring toStringUtf8
            // in BeanUtils.
            hbuilder.addAttachment(HeaderProtos.Attachment.newBuilder().setKey(entry.getKey())
                    .setValue(ByteString.copyFromUtf8(entry.getValue())));
        }
        IMMessageProtos.IMMessage.Builder builder = IMMessageProtos.IMMessage.newBuilder();
        builder.setHeader(hbuilder);
        if (message.getBody() != null) {
            builder.setBody(ByteString.copyFromUtf8(message.getBody()));
        }
        return builder.build();
    }
}
