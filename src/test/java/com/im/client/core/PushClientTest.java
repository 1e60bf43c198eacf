/*
 * Runs the real IM client against a PushServer that knows two accounts, logging in through the
 * ConnectionParameter and IMClient singletons. Recorders registered with DefaultClientCallback
 * collect what arrives for each callback type. The test sends a push to an offline account and
 * checks the server queues it. That account then logs in and takes the push from its offline
 * batch, which empties the queue. A second raw Netty connection, needed because the real client is
 * a singleton, pushes to the now online account live. Last, a wrong password is refused. The order
 * matters because each step depends on who is logged in at that point.
 */
package com.im.client.core;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenravo.stub.push.PushServer;
import com.google.protobuf.ByteString;
import com.im.client.CallbackType;
import com.im.client.LocationType;
import com.im.client.MessageType;
import com.im.client.callback.ClientCallback;
import com.im.client.callback.DefaultClientCallback;
import com.im.client.compoment.ConnectionParameter;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessage;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.UUID;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real client pipeline against the push stand-in: offline batch, live push, refused login. */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    /**
     * Collects each message passed to its callback; next waits up to 10 seconds and fails the test
     * if nothing arrives.
     */
    static class Recorder implements ClientCallback {
        final BlockingQueue<IMMessage> received = new LinkedBlockingQueue<IMMessage>();

        /**
         * No count is kept, so there is nothing to reset.
         */
        public void resetCount() {
        }

        public void process(IMMessage message) {
            received.add(message);
        }

        IMMessage next() throws InterruptedException {
            IMMessage message = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("nothing received", message);
            return message;
        }
    }

    /**
     * One recorder for each of the four callback types that are registered below.
     */
    final Recorder login = new Recorder(), offline = new Recorder(), push = new Recorder(), error = new Recorder();

    public static String md5(String text) throws Exception {
        // %032x pads the hex with leading zeros, which BigInteger drops, so every digest is 32
        // characters long.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    static void logIn(String account, String password) throws Exception {
        ConnectionParameter parameter = ConnectionParameter.getInstance();
        parameter.setFrom(account);
        // The password is sent as the MD5 of its MD5, the same form the raw login below uses.
        parameter.setPassword(md5(md5(password)));
        parameter.setSocketType(LocationType.ANDROID.value());
        IMClient.getClient().connect();
    }

    /** A second client ("a") with its own connection: the real client is a singleton. */
    public static Channel rawClient(EventLoopGroup group, final BlockingQueue<IMMessageProtos.IMMessage> in, String address) {
        // The address is host:port, split at the colon.
        String[] hostPort = address.split(":");
        return new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                // Inbound bytes go through varint length framing and are decoded into IMMessage;
                // outbound messages are encoded and given a varint length prefix; every decoded
                // message is added to the caller's queue.
                ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                        new ProtobufDecoder(IMMessageProtos.IMMessage.getDefaultInstance()),
                        new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                        new SimpleChannelInboundHandler<IMMessageProtos.IMMessage>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, IMMessageProtos.IMMessage msg) {
                                in.add(msg);
                            }
                        });
            }
        }).connect(hostPort[0], Integer.parseInt(hostPort[1])).syncUninterruptibly().channel();
    }

    public static IMMessageProtos.IMMessage raw(MessageType type, HeaderProtos.Header.Builder header, String body) {
        // Sets the fixed crcCode and the message type as a single byte; a null body, as for login,
        // leaves the body unset.
        header.setCrcCode(0xABEF0101).setType(ByteString.copyFrom(new byte[] { type.value() }));
        IMMessageProtos.IMMessage.Builder message = IMMessageProtos.IMMessage.newBuilder().setHeader(header);
        return body == null ? message.build() : message.setBody(ByteString.copyFromUtf8(body)).build();
    }

    @Test
    public void pushesReachOnlineAndOfflineAccounts() throws Exception {
        Map<String, String> users = new HashMap<String, String>();
        users.put("a", "pa");
        users.put("b", "pb");
        final PushServer server = new PushServer(users).start();
        // Set before any connect and cleared in finally, along with the rest of the cleanup.
        System.setProperty("oa.push", server.getAddress());
        DefaultClientCallback callbacks = DefaultClientCallback.getInstance();
        callbacks.registerCallback(CallbackType.LOGIN_CALLBACK, login);
        callbacks.registerCallback(CallbackType.OFFLINE_CALLBACK, offline);
        callbacks.registerCallback(CallbackType.PUSH_CALLBACK, push);
        callbacks.registerCallback(CallbackType.ERROR_CALLBACK, error);
        EventLoopGroup group = new NioEventLoopGroup(1);
        try {
            // "a" logs in and pushes a report to "b", who is offline
            logIn("a", "pa");
            // Body 0 means the login worked; a's offline batch is empty.
            assertEquals("0", login.next().getBody());
            assertEquals("", offline.next().getBody());
            ChatManager chat = ChatManager.getInstance();
            long id = UUID.next();
            // b is not logged in yet, so the server queues the push for b.
            chat.sendMessage(chat.buildSinglePushMsg("b", "{\"type\":\"report\"}", id));
            waitFor(() -> server.queued("b") == 1);

            // "b" logs in next and gets it in its offline batch, which it acknowledges
            logIn("b", "pb");
            assertEquals("0", login.next().getBody());
            // The offline batch is a JSON object keyed by message id, and each entry carries the
            // payload's type and the sender.
            JSONObject batch = JSON.parseObject(offline.next().getBody());
            assertEquals("report", batch.getJSONObject(String.valueOf(id)).getString("type"));
            assertEquals("a", batch.getJSONObject(String.valueOf(id)).getString("from"));
            // The batch is acknowledged, so the server empties b's queue.
            waitFor(() -> server.queued("b") == 0);

            // "a" on a second connection pushes to the online "b"
            BlockingQueue<IMMessageProtos.IMMessage> toA = new LinkedBlockingQueue<IMMessageProtos.IMMessage>();
            // The singleton client is now logged in as b, so a needs its own connection.
            Channel a = rawClient(group, toA, server.getAddress());
            a.writeAndFlush(raw(MessageType.LOGIN_REQ, HeaderProtos.Header.newBuilder().setFrom("a").setPassword(md5(md5("pa"))), null));
            assertEquals("0", toA.poll(10, TimeUnit.SECONDS).getBody().toStringUtf8());
            a.writeAndFlush(raw(MessageType.SINGLE_PUSH_REQ, HeaderProtos.Header.newBuilder().setFrom("a").setTo("b").setMessageId(42),
                    "{\"type\":\"approval\"}"));
            // The live push to b reaches the push callback with the sender and the message id;
            // nothing is queued, because b is online.
            IMMessage received = push.next();
            assertEquals("{\"type\":\"approval\"}", received.getBody());
            assertEquals("a", received.getHeader().getFrom());
            assertEquals(42, received.getHeader().getMessageId());
            assertEquals(0, server.queued("b"));

            // a wrong password is refused
            logIn("b", "wrong");
            assertEquals("-1", error.next().getBody());
            waitFor(() -> !server.isOnline("b"));
        } finally {
            // The singleton client is closed first, then the event loop and the server are shut
            // down.
            ChatManager.getInstance().close();
            group.shutdownGracefully();
            server.stop();
            System.clearProperty("oa.push");
        }
    }
}
