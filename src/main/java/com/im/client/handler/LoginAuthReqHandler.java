/*
 * Drives the login exchange and the session messages tied to it. When the channel becomes active
 * it sends a login request with the id and password from ConnectionParameter. A login response
 * whose body is "0" counts as success and leads to a request for offline messages, while any other
 * body logs the client out and closes the channel. Offline message batches are acknowledged by
 * their keys, a logout message ends the session, and each case reports to a callback.
 */
package com.im.client.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.im.client.CallbackType;
import com.im.client.MessageType;
import com.im.client.callback.ClientCallback;
import com.im.client.callback.DefaultClientCallback;
import com.im.client.compoment.ConnectionParameter;
import com.im.client.core.IMClient;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.BeanUtils;
import com.im.client.util.PacketRequest;
import com.im.client.util.PacketResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.UnsupportedEncodingException;

public class LoginAuthReqHandler extends SimpleChannelInboundHandler<Object> {
	@Override
    public void channelActive(ChannelHandlerContext ctx) {
        ConnectionParameter parameter = ConnectionParameter.getInstance();
    	ctx.writeAndFlush(PacketRequest.getInstance().buildLoginReq(parameter.getFrom(),parameter.getPassword()));
  }

	@Override
	public void channelRead0(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException {
		IMMessageProtos.IMMessage message = (IMMessageProtos.IMMessage) msg;

		if (message.getHeader() != null) {
			IMMessage imMessage =  BeanUtils.copyPropertiesIMMessage(message);
			byte messageType = imMessage.getHeader().getType();
			if (messageType == MessageType.LOGIN_RESP.value()) {
				// Only the exact body "0" counts as success, so a null body, "1" or any other text
				// takes the error path.
				if(!"0".equals(imMessage.getBody())){
					System.out.println("login error");
					// The ERROR_CALLBACK runs only after loginOut and close have been called.
					IMClient.getClient().loginOut();
			        ctx.close();
					ClientCallback clientCallback = DefaultClientCallback.getInstance().getCallback(CallbackType.ERROR_CALLBACK);
					clientCallback.resetCount();
					clientCallback.process(imMessage);
				}else{
					System.out.println("Login is ok : " + message);
					ConnectionParameter parameter = ConnectionParameter.getInstance();
					// Offline messages are requested only after a successful login, using this
					// client's id.
					ctx.writeAndFlush(PacketRequest.getInstance().buildOffLineReq(parameter.getFrom()));
					ClientCallback clientCallback = DefaultClientCallback.getInstance().getCallback(CallbackType.LOGIN_CALLBACK);
					clientCallback.resetCount();
					clientCallback.process(imMessage);
				}
				
			} else if (messageType == MessageType.OFFLINE_RESP.value()) {
				String body = imMessage.getBody();

				System.out.println("Get offline message is ok : " + message + " body " + body);
				
				int mediaType = imMessage.getHeader().getMediaType();
				if(body != null && !body.equals("")){
					// The body is a JSON object whose keys are acknowledged, so {"7":…,"9":…}
					// yields an answer body listing "7" and "9". A null or empty body sends no
					// answer.
					JSONObject jsonObject = JSON.parseObject(body, JSONObject.class);
					
					JSONArray array = new JSONArray();
					array.addAll(jsonObject.keySet());
					imMessage.setBody(array.toJSONString());

					ctx.writeAndFlush(PacketResponse.getInstance().buildAnswerResponse(imMessage));
				}
				
				// Restores the type, media type and body so the callback gets the original offline
				// payload, not the key list.
				imMessage.getHeader().setMediaType(mediaType);
				imMessage.getHeader().setType(messageType);
				imMessage.setBody(body);

				ClientCallback clientCallback = DefaultClientCallback.getInstance()
						.getCallback(CallbackType.OFFLINE_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);

			} else if (messageType == MessageType.LOGIN_OUT.value()) {
				System.out.println("closed");
				IMClient.getClient().loginOut();
				ClientCallback clientCallback = DefaultClientCallback.getInstance().getCallback(CallbackType.LOGIN_CALLBACK);
				clientCallback.resetCount();
				clientCallback.process(imMessage);
			}
			else {
				ctx.fireChannelRead(msg);
			}
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		// The exception is passed on first, and then this handler closes the channel itself.
		ctx.fireExceptionCaught(cause);
		ctx.close();
	}


}
