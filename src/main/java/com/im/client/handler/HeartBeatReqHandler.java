/*
 * Replies to server heartbeat responses by writing an answer request built by PacketRequest. It
 * also prints the type byte of every message that has a header.
 */
package com.im.client.handler;

import com.im.client.MessageType;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.PacketRequest;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class HeartBeatReqHandler extends SimpleChannelInboundHandler {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;
		HeaderProtos.Header head = message.getHeader();
		if (head!=null) {
			// The first byte of the type field is the type code.
			byte messageType = head.getType().byteAt(0);
			System.out.println("received server heartBeat :"+messageType);
			if (messageType==MessageType.HEARTBEAT_RESP.value()) {
				ctx.writeAndFlush(PacketRequest.getInstance().buildAnswerReq());
			}
			// Forwarding happens for every type, heartbeats included, so later handlers still see
			// the heartbeat.
			ctx.fireChannelRead(msg);
		}
	}
	
	 @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
    }
}
