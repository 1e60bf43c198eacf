/*
 * Handles inbound single chat, group chat and video/voice messages, passing each one, as an
 * IMMessage, to the callback registered for its kind. For a chat message sent by someone other
 * than this client, it first writes an answer back on the same channel. That answer is built by
 * editing the converted message in place, so the received body, media type, type and sender are
 * saved beforehand and put back before the callback runs. Types it does not handle go on to the
 * next inbound handler.
 */
package com.im.client.handler;

import com.alibaba.fastjson.JSONArray;
import com.im.client.CallbackType;
import com.im.client.MessageType;
import com.im.client.callback.ClientCallback;
import com.im.client.callback.DefaultClientCallback;
import com.im.client.compoment.ConnectionParameter;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.BeanUtils;
import com.im.client.util.PacketResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.UnsupportedEncodingException;

public class ChatReqHandler extends SimpleChannelInboundHandler {

	public ChatReqHandler() {
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) {
	}

	@Override
	public void channelRead0(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;
		HeaderProtos.Header head = message.getHeader();
		if (head != null) {
			// Here the type is read from the converted message, while the sibling handlers read
			// the first byte of the raw header.
			IMMessage imMessage = BeanUtils.copyPropertiesIMMessage(message);
			byte messageType = imMessage.getHeader().getType();
			if (messageType == MessageType.SINGLE_CHAT_RESP.value()) {
				System.out.println("SINGLE_CHAT_RESP :" + imMessage.getBody() + "\t" + "from="
						+ imMessage.getHeader().getFrom());
				String body = imMessage.getBody();
				int mediaType = imMessage.getHeader().getMediaType();
				String from = imMessage.getHeader().getFrom();

				// Compares the raw header's sender with this client's own id, and messages the
				// client sent itself get no answer. The raw head is not touched by the edits made
				// to imMessage just below.
				if (!head.getFrom().equals(ConnectionParameter.getInstance().getFrom())) {
					System.out.println("非消息发送者，返回应答信息");
					imMessage.getHeader().setFrom(ConnectionParameter.getInstance().getFrom());
					JSONArray array = new JSONArray();
					// The answer body is a JSON array holding the message id as a string, so id 42
					// gives ["42"].
					array.add(String.valueOf(imMessage.getHeader().getMessageId()));
					imMessage.setBody(array.toJSONString());
					imMessage.getHeader().setType(MessageType.ANSWER_RESP.value());
					ctx.writeAndFlush(PacketResponse.getInstance().buildAnswerResponse(imMessage));
				}

				// Puts back the values saved above so the callback receives the message as it
				// arrived, not the answer built from it.
				imMessage.setBody(body);
				imMessage.getHeader().setMediaType(mediaType);
				imMessage.getHeader().setType(messageType);
				imMessage.getHeader().setFrom(from);

				ClientCallback clientCallback = DefaultClientCallback.getInstance()
						.getCallback(CallbackType.SINGLE_CHAT_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);

			} else if (messageType == MessageType.GROUP_CHAT_RESP.value()) {
				System.out.println("GROUP_CHAT_RESP :" + imMessage.getBody() + "\t" + "from="
						+ imMessage.getHeader().getFrom());
				String body = imMessage.getBody();
				int mediaType = imMessage.getHeader().getMediaType();
				String from = imMessage.getHeader().getFrom();

				if (!head.getFrom().equals(ConnectionParameter.getInstance().getFrom())) {
					System.out.println("非消息发送者，返回应答信息");
					imMessage.getHeader().setFrom(ConnectionParameter.getInstance().getFrom());
					// Unlike single chat, a group chat answer carries an empty body instead of the
					// message id.
					imMessage.getHeader().setType(MessageType.ANSWER_RESP.value());
					imMessage.setBody("");
					ctx.writeAndFlush(PacketResponse.getInstance().buildAnswerResponse(imMessage));
				}

				imMessage.setBody(body);
				imMessage.getHeader().setMediaType(mediaType);
				imMessage.getHeader().setType(messageType);
				imMessage.getHeader().setFrom(from);

				ClientCallback clientCallback = DefaultClientCallback.getInstance()
						.getCallback(CallbackType.GROUP_CHAT_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);
			} else if (messageType == MessageType.VIDEO_VOICE_RESP.value()
					|| messageType == MessageType.VIDEO_VOICE_OFFLINE.value()) {
				// Video/voice messages get no answer and no restoring of fields, and they go
				// straight to the callback.
				System.out.println("VIDEO_VOICE_RESP:" + imMessage.getBody() + "\t" + "from="
						+ imMessage.getHeader().getFrom());

				ClientCallback clientCallback = DefaultClientCallback.getInstance()
						.getCallback(CallbackType.VIDEO_VOICE_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);
			} else {
				ctx.fireChannelRead(msg);
			}
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		ctx.fireExceptionCaught(cause);
	}

}
