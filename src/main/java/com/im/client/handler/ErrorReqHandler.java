/*
 * Picks out error responses from inbound IM messages. Each one is converted to an IMMessage, its
 * body is printed, and the result goes to the callback registered under ERROR_CALLBACK. Other
 * message types are forwarded to the next inbound handler, and exceptions are passed along the
 * pipeline unchanged.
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

public class ErrorReqHandler extends SimpleChannelInboundHandler {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;
		HeaderProtos.Header head = message.getHeader();
		if (head!=null) {
			// The conversion runs for every message that has a header, even ones that are only
			// forwarded.
			IMMessage imMessage =  BeanUtils.copyPropertiesIMMessage(message);
			byte messageType = head.getType().byteAt(0);
			if (messageType==MessageType.ERROR_RESP.value()) {
				System.out.println("error:"+imMessage.getBody());

				ClientCallback clientCallback = DefaultClientCallback.getInstance().getCallback(CallbackType.ERROR_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);
			}else{
				ctx.fireChannelRead(msg);
			}
		}
	}
	
	@Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
    }
}
