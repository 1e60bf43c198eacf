/*
 * Turns a decoded protobuf IMMessage into the plain IMMessage field by field. Attachments become a
 * map from key to UTF-8 text, and the body becomes UTF-8 text. PacketResponse turns the result
 * back.
 */
package com.im.client.util;

import com.im.client.struct.Header;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;

/**
 * Copies a received protobuf message into its plain twin.
 */
public class BeanUtils {

    public static IMMessage copyPropertiesIMMessage(IMMessageProtos.IMMessage message) {
        IMMessage imMessage = new IMMessage();
        HeaderProtos.Header source = message.getHeader();
        Header header = imMessage.getHeader();
        header.setCrcCode(source.getCrcCode());
        header.setMessageId(source.getMessageId());
        // The protobuf type is bytes while the plain header keeps one byte. Only the first byte is
        // copied, and an empty value leaves the plain header's default.
        if (!source.getType().isEmpty()) {
            header.setType(source.getType().byteAt(0));
        }
        header.setMediaType(source.getMediaType());
        // Narrowed to a byte, so values above 127 wrap; for example 200 becomes -56.
        header.setPriority((byte) source.getPriority());
        header.setFrom(source.getFrom());
        header.setTo(source.getTo());
        header.setGroupId(source.getGroupId());
        if (source.hasPassword()) {
            header.setPassword(source.getPassword());
        }
        header.setSocketType(source.getSocketType());
        header.setCreateTime(source.getCreateTime());
        for (HeaderProtos.Attachment attachment : source.getAttachmentList()) {
            header.getAttachment().put(attachment.getKey(), attachment.getValue().toStringUtf8());
        }
        // An absent body stays null, which PacketResponse checks before copying it back.
        if (message.hasBody()) {
            imMessage.setBody(message.getBody().toStringUtf8());
        }
        return imMessage;
    }
}
