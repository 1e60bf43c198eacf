/*
 * Handles single and group push messages. Each one is answered at once on the same channel and
 * then passed, as an IMMessage, to the callback registered under PUSH_CALLBACK. The answer is made
 * by rewriting the converted message's sender, body and type in place, so those three values are
 * saved first and restored before the callback runs. Other types go on to the next handler.
 */
package com.im.client.handler;

import com.alibaba.fastjson.JSONArray;
import com.im.client.CallbackType;
import com.im.client.MessageType;
import com.im.client.callback.ClientCallback;
import com.im.client.callback.DefaultClientCallback;
import com.im.client.compoment.ConnectionParameter;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.BeanUtils;
import com.im.client.util.PacketResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.UnsupportedEncodingException;

public class PushReqHandler extends SimpleChannelInboundHandler<Object>{

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;
		if (message.getHeader() != null) {
			IMMessage imMessage =  BeanUtils.copyPropertiesIMMessage(message);
			byte messageType = imMessage.getHeader().getType();
			if (messageType == MessageType.SINGLE_PUSH_RESP.value()
					|| messageType == MessageType.GROUP_PUSH_RESP.value()) {
				String body = imMessage.getBody();
				String from = imMessage.getHeader().getFrom();
				System.out.println(
						"SINGLE_PUSH_RESP :" + body + "\t" 
								+ "from=" + message.getHeader().getFrom() + "\tattachments:" + message.getHeader().getAttachmentList());

				// Unlike chat messages, pushes are answered without checking who sent them.
				imMessage.getHeader().setFrom(ConnectionParameter.getInstance().getFrom());
				JSONArray array = new JSONArray();
				// The answer body is a JSON array holding the message id as text, so id 15 becomes
				// ["15"].
				array.add(String.valueOf(imMessage.getHeader().getMessageId()));
				imMessage.setBody(array.toJSONString());
				imMessage.getHeader().setType(MessageType.ANSWER_RESP.value());

				ctx.writeAndFlush(PacketResponse.getInstance().buildAnswerResponse(imMessage));
				
				// Restores the saved body, sender and type so the callback sees the push as it was
				// received.
				imMessage.setBody(body);
				imMessage.getHeader().setFrom(from);
				imMessage.getHeader().setType(messageType);

				ClientCallback clientCallback = DefaultClientCallback.getInstance()
						.getCallback(CallbackType.PUSH_CALLBACK);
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
