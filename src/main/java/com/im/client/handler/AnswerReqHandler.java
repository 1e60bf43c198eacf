/*
 * Reads inbound protobuf IM messages and handles two types taken from the header's type byte.
 * Answer responses are only printed. Heartbeat responses are converted to an IMMessage and passed
 * to the callback registered under ANSWER_CALLBACK. Any other type goes on to the next inbound
 * handler.
 */
package com.im.client.handler;

import com.im.client.CallbackType;
import com.im.client.MessageType;
import com.im.client.callback.ClientCallback;
import com.im.client.callback.DefaultClientCallback;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.BeanUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class AnswerReqHandler extends SimpleChannelInboundHandler {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;
		HeaderProtos.Header head = message.getHeader();
		if (head!=null) {
			// The first byte of the type field is the message type code, so the field must hold at
			// least one byte.
			byte messageType = head.getType().byteAt(0);
			if (messageType==MessageType.ANSWER_RESP.value()) {
				System.out.println("received answer msg:"+message.getBody().toStringUtf8());
			}else if(messageType==MessageType.HEARTBEAT_RESP.value()){
				IMMessage imMessage =  BeanUtils.copyPropertiesIMMessage(message);
				ClientCallback clientCallback = DefaultClientCallback.getInstance().getCallback(CallbackType.ANSWER_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);
			}else{
				ctx.fireChannelRead(msg);
			}
		}
	}

}
